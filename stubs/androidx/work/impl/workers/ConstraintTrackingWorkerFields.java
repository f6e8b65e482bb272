package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Hands the package-private state of WorkManager's real ConstraintTrackingWorker (its lock, the constraints-unmet
 * flag and its result future) to the copied callback in app.dispatch2.SwitchTask.
 */
public final class ConstraintTrackingWorkerFields {
    private ConstraintTrackingWorkerFields() {
    }

    public static Object lock(ConstraintTrackingWorker worker) {
        return worker.mLock;
    }

    public static boolean constraintsUnmet(ConstraintTrackingWorker worker) {
        return worker.mAreConstraintsUnmet;
    }

    public static SettableFuture<ListenableWorker.Result> future(ConstraintTrackingWorker worker) {
        return worker.mFuture;
    }
}
