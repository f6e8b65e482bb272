/*
 * Uncaught-exception handler that saves the crash's stack trace through SessionFileStore, but only
 * when the SDK settings enable exception catching and recording is allowed, and then hands the
 * exception to CrashConfig.previousHandler. It first clears the lifecycle handler's
 * lastPausedTime. With a current activity request, the crash is stored under a name built from
 * that request's unique id, and the activity is saved as well. Without one, it gets a random UUID
 * name and no id. The previous handler is called on every path, and its own failures are
 * swallowed.
 */
package userx;

import android.util.Log;

import java.util.UUID;

import pro.userx.RecordingState;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.SingleCrashRequest;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Logger.info("ExceptionHandlerService", "Detected uncaught exception: " + th.getMessage());
        String uuid;
        boolean report;
        ActivityRequest request = null;
        // A failure while preparing or sending the report skips the report; the crash is still forwarded.
        try {
            try {
                SdkController controller = SdkController.instance;
                if (controller != null) {
                    ActivityLifecycleHandler lifecycleHandler = controller.lifecycleHandler;
                    if (lifecycleHandler != null) {
                        // The pause time is reset before the reporting check, so it is zeroed even
                        // when no report is written. Failures here are only logged.
                        lifecycleHandler.lastPausedTime = 0;
                    } else {
                        Logger.error("ExceptionHandlerService", "Unable to clearActivityPauseTime: Applog or callback is null!");
                    }
                } else {
                    Logger.error("ExceptionHandlerService", "Unable to clearActivityPauseTime: Applog or callback is null!");
                }
            } catch (Exception e) {
                Logger.error("ExceptionHandlerService", "Unable to clearActivityPauseTime!", e);
            }
            // Throws when the SDK is not set up yet; the crash then goes straight to the default handler.
            report = SdkController.instance.settings.catchExceptions && RecordingState.isRecordingAllowed();
            if (report) {
                Logger.error("ExceptionHandlerService", "Handled uncaught exception!", th);
                // Read inside the guarded block; a null request selects the unmanaged branch
                // below.
                request = SdkController.currentActivityRequest;
            }
        } catch (Throwable t) {
            report = false;
        }
        if (report) {
            String appId = CrashConfig.sessionId;
            try {
                if (request == null) {
                    Logger.info("ExceptionHandlerService", "activity request is null");
                    uuid = UUID.randomUUID().toString();
                    // No activity id exists here, so the third argument is null and the random
                    // UUID only names the stored entry.
                    SingleCrashRequest singleCrashRequest = new SingleCrashRequest(Log.getStackTraceString(th), appId, null);
                    SessionFileStore.appendData(singleCrashRequest, "unmanaged_crash" + uuid);
                } else {
                    Logger.info("ExceptionHandlerService", "has activity request");
                    uuid = request.getUniqueId();
                    SingleCrashRequest singleCrashRequest = new SingleCrashRequest(Log.getStackTraceString(th), appId, uuid);
                    SessionFileStore.appendData(singleCrashRequest, "managed_crash" + uuid);
                    SessionFileStore.saveActivity(SdkController.currentActivityRequest);
                }
            } catch (Throwable t) {
                // A send failure still passes the crash on to the previous default handler.
                Logger.error("ExceptionHandlerService", "Unable to save crash!", t);
            }
        }
        try {
            // Called last, so the handler installed before this one still runs after the crash is
            // stored; anything it throws is ignored.
            CrashConfig.previousHandler.uncaughtException(thread, th);
        } catch (Throwable ignored) {
        }
    }
}
