package com.google.android.gms.internal.measurement;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): the undefined value.
 */
public final class o_2 implements n_2 {
    @Override
    public String toString() {
        return "undefined";
    }
}
