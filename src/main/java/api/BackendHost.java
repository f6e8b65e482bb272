package api;

/**
 * Where the calculators backend (ApiService: catalog, favourites, reports, profile, push tokens)
 * is reached. The code names its host; a run or test that sets the system property
 * {@value #PROPERTY} to a base URL (ending in '/') reaches that server instead, e.g. the local
 * stand-in.
 */
public final class BackendHost {
    public static final String PROPERTY = "drhelp.backend.url";

    private BackendHost() {
    }

    /** The base URL to use in place of the given one. */
    public static String baseUrl(String givenUrl) {
        String url = System.getProperty(PROPERTY);
        // Unlike AdsHost, the whole URL is replaced. An unset or empty property keeps the given
        // one.
        return url == null || url.isEmpty() ? givenUrl : url;
    }
}
