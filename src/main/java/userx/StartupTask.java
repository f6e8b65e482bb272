package userx;

import android.app.Application;
import android.content.Context;

import prefs.UserXPreferences;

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
        // Runs on every call, also when startup is false; only the upload part is limited to
        // start-up.
        SdkController.fetchAdvertisingId();
        if (!startup) {
            return;
        }
        Application application = SdkController.getApplication();
        if (application == null) {
            return;
        }
        try {
            // Its id is excluded, so the session still running is not sent.
            ActivityRequest current = SdkController.currentActivityRequest;
            UploadService.setShouldContinue(true);
            new UploadService.UploadServiceBuilder(application)
                    .setGoogleAid(SdkController.advertisingId)
                    .setExcludedSessionId(current != null ? current.getUniqueId() : null)
                    .build()
                    .upload();
            uploadIconIfAsked(application);
        } catch (Throwable t) {
            Logger.logException("StartupTask", t);
        }
    }

    /**
     * Sends the app icon when the server asked for it in the last config (NEED_TO_UPLOAD_APP_ICON);
     * the server stops asking once it has the icon.
     */
    public static void uploadIconIfAsked(Context context) {
        // False when the key was never written.
        if (UserXPreferences.instance.preferences.getBoolean("NEED_TO_UPLOAD_APP_ICON", false)) {
            new UploadService.UploadServiceBuilder(context).setIconOnly(true).build().upload();
        }
    }
}
