package ads;

/**
 * Where the ads backends (one AdsApi per profile source) are reached. The code names their hosts;
 * a run or test that sets the system property {@value #PROPERTY} to a base URL (ending in '/')
 * reaches each host under that base instead, at base + host + '/' (e.g. the local stand-in, which
 * tells the sources apart by that first path segment).
 */
public final class AdsHost {
    public static final String PROPERTY = "drhelp.ads.url";

    private AdsHost() {
    }

    /** The base URL to use in place of the given one ("https://host/"). */
    public static String baseUrl(String givenUrl) {
        String base = System.getProperty(PROPERTY);
        // An unset or empty property keeps the given URL unchanged.
        if (base == null || base.isEmpty()) return givenUrl;
        String host = givenUrl.replaceFirst("^[a-z]+://", "").replaceAll("/+$", "");
        return base + host + "/";
    }
}
