package external;

/**
 * The companion apps the search screen may offer when they are not installed.
 */
public enum ExternalApp {
    /**
     * Each constant carries the Android package name of its app.
     */
    DOCTORGRAM("com.evbeza.doctorgram"),
    FEED("com.evs.doctor");

    public final String packageName;

    ExternalApp(String packageName) {
        this.packageName = packageName;
    }
}
