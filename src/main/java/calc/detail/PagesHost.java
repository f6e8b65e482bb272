package calc.detail;

/**
 * Where the calculators' pages site (https://www.medcalc.example/) is reached. The code names its
 * host; a run or test that sets the system property {@value #PROPERTY} to a base URL (ending in '/')
 * loads the pages from that server instead, e.g. the local stand-in.
 */
public final class PagesHost {
    public static final String PROPERTY = "drhelp.pages.url";

    private PagesHost() {
    }

    /** The page address: the given one, or the same path under the set base URL. */
    public static String url(String givenUrl) {
        String base = System.getProperty(PROPERTY);
        // An unset or empty property keeps the given address unchanged.
        if (base == null || base.isEmpty()) return givenUrl;
        // Drops the scheme and host up to the first slash after them and appends only the path, so
        // the base must end in '/'.
        return base + givenUrl.replaceFirst("^[a-z]+://[^/]+/", "");
    }
}
