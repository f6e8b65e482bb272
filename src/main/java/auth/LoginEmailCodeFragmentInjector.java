package auth;

/**
 * The fragment component's side of LoginEmailCodeFragment's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface LoginEmailCodeFragmentInjector {
}
