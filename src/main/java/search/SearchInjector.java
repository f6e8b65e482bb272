package search;

/**
 * The fragment component's side of the search screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface SearchInjector {
}
