package com.google.android.gms.internal.measurement;

/**
 * Stands in for play-services-measurement's script runtime (obfuscated zz* internals that no served version names): a value of a script. Q is the undefined value.
 */
public interface n_2 {
    n_2 Q = new o_2();
}
