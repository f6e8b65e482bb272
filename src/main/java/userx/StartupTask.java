package userx;

import android.app.Application;

import pro.userx.server.UploadService;
import pro.userx.server.model.request.ActivityRequest;

/**
 * Reads the advertising id off the main thread. At start-up it also sends what earlier runs left
 * in the session store, leaving out the session that has just begun.
 */
public final class StartupTask implements Runnable {
    private final boolean startup;

    public StartupTask(boolean startup) {
        this.startup = startup;
    }

    @Override
    public void run() {
        SdkController.fetchAdvertisingId();
        if (!startup) {
            return;
        }
        Application application = SdkController.getApplication();
        if (application == null) {
            return;
        }
        try {
            ActivityRequest current = SdkController.currentActivityRequest;
            UploadService.setShouldContinue(true);
            new UploadService.UploadServiceBuilder(application)
                    .setGoogleAid(SdkController.advertisingId)
                    .setExcludedSessionId(current != null ? current.getUniqueId() : null)
                    .build()
                    .upload();
        } catch (Throwable t) {
            Logger.logException("StartupTask", t);
        }
    }
}
