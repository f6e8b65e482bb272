// Stand-in for com.google.firebase.FirebaseApp as the app's logger uses it (getInstance().get(type)):
// Firebase is not on the build's classpath, so the registry holds the local crash reporter.
package components;

import crash.CrashReporter;

public final class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    private final CrashReporter crashReporter = new CrashReporter();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public <T> T get(Class<T> type) {
        return type.isInstance(crashReporter) ? type.cast(crashReporter) : null;
    }
}
