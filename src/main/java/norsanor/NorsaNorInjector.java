package norsanor;

/**
 * The fragment component's side of the calculators-by-tag screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface NorsaNorInjector {
}
