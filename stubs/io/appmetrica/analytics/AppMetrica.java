/*
 * Stand-in for io.appmetrica.analytics.AppMetrica (AppMetrica SDK, a client of Yandex's remote
 * analytics service, not usable here). It keeps the activation config and the tracked
 * application and sends nothing anywhere.
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

public final class AppMetrica {
    private static volatile AppMetricaConfig activeConfig;
    private static volatile Application trackedApplication;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        // Stores the config only; the context is ignored and nothing is reported.
        activeConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        trackedApplication = application;
    }

    public static AppMetricaConfig getActiveConfig() {
        return activeConfig;
    }
}
