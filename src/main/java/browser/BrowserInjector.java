package browser;

/**
 * The fragment component's side of the browser screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface BrowserInjector {
}
