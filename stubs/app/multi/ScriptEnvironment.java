package app.multi;

import com.google.android.gms.internal.measurement.n_2;

import java.util.HashMap;
import java.util.Map;

import settings.SettingsUseCase;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): a scope of named values; a child scope sees the names of its parent.
 */
public final class ScriptEnvironment {
    public final ScriptEnvironment parent;
    public final SettingsUseCase evaluator;
    public final Map<String, n_2> values = new HashMap<>();

    public ScriptEnvironment(ScriptEnvironment parent, SettingsUseCase evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public ScriptEnvironment createChild() {
        return new ScriptEnvironment(this, evaluator);
    }

    /** A scope with the same parent and names, whose later assignments leave this one unchanged. */
    public ScriptEnvironment copy() {
        ScriptEnvironment copy = new ScriptEnvironment(parent, evaluator);
        copy.values.putAll(values);
        return copy;
    }

    public void assign(String name, n_2 value) {
        values.put(name, value);
    }

    public n_2 lookup(String name) {
        n_2 value = values.get(name);
        if (value != null) {
            return value;
        }
        return parent != null ? parent.lookup(name) : n_2.Q;
    }
}
