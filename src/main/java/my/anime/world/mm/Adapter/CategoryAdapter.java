/*
 * Declares an empty adapter type with no fields or methods.
 */
package my.anime.world.mm.Adapter;

public class CategoryAdapter {
}
