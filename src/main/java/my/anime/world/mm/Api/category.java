/*
 * Declares an empty public class with no fields or methods.
 */
package my.anime.world.mm.Api;

public class category {
}
