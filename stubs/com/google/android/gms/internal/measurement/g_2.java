package com.google.android.gms.internal.measurement;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): a number value.
 */
public final class g_2 implements n_2 {
    public final double value;

    public g_2(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
