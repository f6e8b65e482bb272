package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stands in for play-services-measurement's result receiver (an obfuscated zz* interface no served version names):
 * the t5.MeasurementServiceRunnable copy's runnables reply to it with a bundle.
 */
public interface t0 {
    void a(Bundle bundle);
}
