/*
 * Stand-in for io.appmetrica.analytics.AppMetricaConfig (AppMetrica SDK, a client of Yandex's
 * remote analytics service, not usable here). Only what App.onCreate calls: the builder and the
 * values it keeps.
 */
package io.appmetrica.analytics;

public final class AppMetricaConfig {
    public final String apiKey;
    public final Boolean sessionsAutoTrackingEnabled;
    public final String appVersion;

    private AppMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.sessionsAutoTrackingEnabled = builder.sessionsAutoTrackingEnabled;
        this.appVersion = builder.appVersion;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private Boolean sessionsAutoTrackingEnabled;
        private String appVersion;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withSessionsAutoTrackingEnabled(boolean enabled) {
            this.sessionsAutoTrackingEnabled = enabled;
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
