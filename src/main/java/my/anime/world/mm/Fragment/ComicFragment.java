/*
 * Declares an empty public class that extends only Object.
 */
package my.anime.world.mm.Fragment;

public class ComicFragment {
}
