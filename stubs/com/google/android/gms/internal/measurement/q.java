package com.google.android.gms.internal.measurement;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): a function value (named q in the decompiled code).
 */
public abstract class q implements n_2 {
    public final String name;

    protected q(String name) {
        this.name = name;
    }
}
