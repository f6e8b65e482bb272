package calcs;

/**
 * The fragment component's side of the calculators screen's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface CalcsInjector {
}
