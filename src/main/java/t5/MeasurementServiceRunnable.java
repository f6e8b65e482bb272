/*
 * Runs one of two actions against an AppMeasurementDynamiteService and its t0 callback, picked by
 * the tag fixed at construction; both branches read their inputs from the service's field a each
 * time run executes.
 */
package t5;

import com.google.android.gms.internal.measurement.t0;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

// Tag 0 posts a g0.a_2 runnable on the x5_2 returned by r(); any other tag passes a boolean flag to the callback.
public final class MeasurementServiceRunnable implements Runnable {
    public final int tag;
    public final AppMeasurementDynamiteService service;
    public final t0 callback;

    /**
     * Stores the arguments as given, so one instance can be run repeatedly with the same inputs.
     */
    public MeasurementServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, t0 callback, int tag) {
        this.tag = tag;
        this.service = appMeasurementDynamiteService;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.tag;
        t0 callback = this.callback;
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;

        if (i != 0) {
            n4_2 appConfig = appMeasurementDynamiteService.a;
            a7_2 uploadHandler = appConfig.l;
            n4_2.g(uploadHandler);
            // A missing value counts as false
            boolean booleanValue = false;
            Boolean bool = appConfig.A;
            if (bool != null) {
                if (bool.booleanValue()) {
                    booleanValue = true;
                }
            }
            uploadHandler.M(callback, booleanValue);
        } else {
            x5_2 eventController = appMeasurementDynamiteService.a.r();
            // q and x are called on the controller before M(false) yields the d7_2 that the posted
            // runnable receives together with the controller, the callback and the constant 16.
            eventController.q();
            eventController.x();
            d7_2 sessionState = eventController.M(false);
            eventController.A(new g0.a_2(eventController, sessionState, callback, 16));
        }
    }
}
