package com.google.android.gms.internal.measurement;

import androidx.lifecycle.b0_2;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): the script's require function, which looks modules up in a registry.
 */
public final class kb_2 extends q {
    public final b0_2 registry;

    public kb_2(b0_2 registry) {
        super("require");
        this.registry = registry;
    }

    public n_2 require(String moduleName) {
        Object module = registry.a.get(moduleName);
        return module instanceof n_2 ? (n_2) module : n_2.Q;
    }
}
