package detail;

/**
 * The fragment component's side of the calculator screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface DetailInjector {
}
