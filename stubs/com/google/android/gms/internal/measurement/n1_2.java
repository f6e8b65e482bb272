package com.google.android.gms.internal.measurement;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): the internal.platform module.
 */
public final class n1_2 implements n_2 {
    public static final n1_2 a = new n1_2();
}
