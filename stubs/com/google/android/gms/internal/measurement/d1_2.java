package com.google.android.gms.internal.measurement;

import android.content.Intent;

/**
 * Stands in for the gms wakeful-intent helper (an obfuscated internal no served version names): completes a wakeful
 * intent; no wake lock is held here, so there is nothing to release and it reports false.
 */
public final class d1_2 {
    private d1_2() {
    }

    public static boolean a(Intent intent) {
        return false;
    }
}
