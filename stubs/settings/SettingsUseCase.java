package settings;

import app.multi.ScriptEnvironment;

import com.google.android.gms.internal.measurement.n_2;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): the evaluator that resolves a value against a scope; kind is kept as given.
 */
public final class SettingsUseCase {
    public final int kind;

    public SettingsUseCase(int kind) {
        this.kind = kind;
    }

    public n_2 resolve(ScriptEnvironment environment, n_2 value) {
        return value;
    }
}
