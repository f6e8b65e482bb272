package favorites;

/**
 * The fragment component's side of the favourites screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface FavoritesInjector {
}
