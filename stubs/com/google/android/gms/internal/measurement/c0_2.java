package com.google.android.gms.internal.measurement;

import app.multi.ScriptEnvironment;

/**
 * Stands in for play-services-measurement's script scope factory (an obfuscated zz* interface no served version
 * names): app.multi.DataHolder's role builds a scope with the given value assigned.
 */
public interface c0_2 {
    ScriptEnvironment h(n_2 cfg);
}
