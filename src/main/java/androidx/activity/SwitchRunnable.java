package androidx.activity;

import android.app.Application;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.webkit.WebView;

import prefs.UserXPreferences;
import pro.userx.ActivityEvent;
import pro.userx.EventType;
import pro.userx.RecordingState;
import pro.userx.server.UploadService;
import userx.Logger;
import userx.MemoryTrimListener;
import userx.SdkController;
import userx.WebViewMasker;

/**
 * Merged runnables (an R8 lambda group in the app's build; the name is not AndroidX's). Variants:
 * 22 polls the phone-call sign-in status, 23 stores the UserX API key after a successful init,
 * 24 re-arms and starts the uploads when the app goes to the background, 25 asks for a screen
 * capture after an activity resumed, 26 collects the WebView areas to mask on the main thread.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object arg;

    public SwitchRunnable(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        // arg's type depends on kind, so a mismatched pair fails with a ClassCastException.
        switch (kind) {
            case 22: {
                // The phone-call check's status poll, posted every 2.5 s by LoginPhoneCallAuthFragment:
                // asks the sign-in server off the main thread (SwitchTask 23; its answer goes to
                // LoginAsyncTask 7, which posts this again while the call is not verified) as long as
                // the screen is attached and the login has not started completing.
                ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment fragment =
                        (ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment) arg;
                if (fragment.isAdded() && !fragment.verificationStarted) {
                    new Thread(new app.dispatch2.SwitchTask(fragment, 23, this)).start();
                }
                return;
            }
            case 23:
                // For this variant arg must be the API key string.
                UserXPreferences.setApiKey((String) arg);
                Logger.debug("UserX initialized");
                return;
            case 24: {
                final Application application = ((MemoryTrimListener) arg).application;
                // The upload work runs on the shared pool, off the main thread. The continue flag
                // is set before the service is built, which re-arms uploads that had been stopped.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                    UploadService.setShouldContinue(true);
                    new UploadService.UploadServiceBuilder(application).build().upload();
                    userx.StartupTask.uploadIconIfAsked(application);
                });
                return;
            }
            case 25: {
                SdkController controller = SdkController.instance;
                // A redraw is queued only while the SDK exists, an activity request is pending and
                // recording is allowed. Otherwise the resume leaves no capture.
                if (controller != null && SdkController.currentActivityRequest != null && RecordingState.isRecordingAllowed()) {
                    controller.captureQueue.offer(new ActivityEvent(SdkController.currentActivityRequest, EventType.REDRAW, SystemClock.elapsedRealtime()));
                }
                return;
            }
            case 26:
                WebViewMasker.hideSensitiveViews((WebView) arg);
                return;
            // An unknown kind fails fast instead of silently doing nothing.
            default:
                throw new IllegalStateException("No runnable for variant " + kind);
        }
    }
}
