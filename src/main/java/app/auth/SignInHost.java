package app.auth;

/**
 * Where the sign-in servers are reached. The code names its hosts (the identity server of AuthApi,
 * the token refresh service); a run or test that sets the system property {@value #PROPERTY} to a
 * base URL (ending in '/') reaches that server for all of them instead, e.g. the local stand-in.
 */
public final class SignInHost {
    public static final String PROPERTY = "drhelp.signin.url";

    private SignInHost() {
    }

    /** The base URL to use in place of the given one. */
    public static String baseUrl(String givenUrl) {
        String url = System.getProperty(PROPERTY);
        // One property replaces the base of every sign-in host. An unset or empty property keeps
        // the given one.
        return url == null || url.isEmpty() ? givenUrl : url;
    }
}
