package com.google.android.gms.internal.measurement;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): a statement of a script, holding the value it evaluates to.
 */
public final class d4_2 {
    public final n_2 value;

    public d4_2(n_2 value) {
        this.value = value;
    }
}
