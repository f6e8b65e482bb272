package evaluation;

import app.multi.ScriptEnvironment;

import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.n_2;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): turns a statement into its value and checks the scope it runs in.
 */
public final class SettingsConverter {
    private SettingsConverter() {
    }

    public static n_2 convert(d4_2 statement) {
        return statement.value == null ? n_2.Q : statement.value;
    }

    public static void validate(ScriptEnvironment environment) {
        if (environment == null) {
            throw new IllegalStateException("No scope to run in");
        }
    }
}
