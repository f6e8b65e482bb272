package auth;

/**
 * The fragment component's side of LoginPhoneCallAuthFragment's injection (Hilt's generated injector): the fragment casts
 * its component to it.
 */
public interface LoginPhoneCallAuthFragmentInjector {
}
