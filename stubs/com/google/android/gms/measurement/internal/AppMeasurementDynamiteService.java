package com.google.android.gms.measurement.internal;

import t5.n4_2;

/**
 * Stands in for play-services-measurement's AppMeasurementDynamiteService (not served with these obfuscated
 * members): the service whose runnables the t5.MeasurementServiceRunnable copy is, holding the measurement component. Nothing constructs it.
 */
public final class AppMeasurementDynamiteService {
    public final n4_2 a;

    public AppMeasurementDynamiteService(n4_2 component) {
        this.a = component;
    }
}
