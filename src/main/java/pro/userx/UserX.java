/*
 * Public entry point of the recording SDK; the public methods start by calling instance() so the
 * controller class is loaded. initialize rejects an empty key, a paused account or a malformed
 * key, then on its first valid call stores the app version, starts the worker threads, hooks the
 * application's callbacks and sets the shared enabled flag. setWebView and later initialize calls
 * read that flag.
 */
package pro.userx;

import activities.ActivityProvider;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import appinfo.AppVersion;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import prefs.UserXPreferences;

import userx.ActivityLifecycleHandler;
import userx.MemoryTrimListener;
import userx.Logger;
import userx.RequestProcessor;
import userx.ScreenCaptureTask;
import userx.SdkController;
import userx.StartupTask;
import userx.UserXApi;
import userx.UserXInitializer;
import userx.WebViewBridge;
import userx.WebViewMasker;

/**
 * The UserX SDK's public entry point. init checks the key and, when it is valid, starts recording
 * for the application the SDK finds itself; an invalid key leaves the SDK off.
 */
public class UserX {
    private UserX() {
    }

    /**
     * Passes no application, so initialize falls back to the one SdkController reports.
     */
    public static void init(String apiKey) {
        initialize(null, apiKey);
    }

    /** Uncaught exceptions are stored in the session store and then passed on. */
    public static void setCatchExceptions(boolean catchExceptions) {
        instance();
        SdkController.instance.settings.catchExceptions = catchExceptions;
    }

    /**
     * The WebView whose form fields (input, textarea, button, .userx-mask) are covered in the
     * screenshots. The page reports their places through the "UserX" script interface, which a page
     * sees from its next load on, so call this before loading the page. Does nothing while the SDK
     * is off.
     */
    public static void setWebView(WebView webView) {
        instance();
        // A null view, or an SDK that has not finished initialize, is ignored without error.
        if (!SdkController.enabled.get() || webView == null) {
            return;
        }
        webView.addJavascriptInterface(new WebViewBridge(), "UserX");
        WebViewMasker.webViewRef = new WeakReference<>(webView);
    }

    public static UserXApi instance(){
        // Reading the controller makes sure its class is initialized first.
        SdkController controller = SdkController.instance;
        return UserXInitializer.instance;
    }

    public static void initialize(Application application, String accessKey) {
        instance();
        Logger.debug("Start initialization");
        String message;
        // An empty or null key falls through to the warning at the end with nothing else changed.
        if (TextUtils.isEmpty(accessKey)) {
            message = "The key is empty";
        } else {
            // An inactive pause counts only while the stored version code matches the running app,
            // so an app update skips it. Example: start 1000, length 500, now 1200 gives 1500 >
            // 1200, so initialization stops.
            if (UserXPreferences.instance.preferences.getLong("ACCOUNT_INACTIVE_TIME", 0L) > 0L
                    && UserXPreferences.instance.preferences.getLong("VERSION_CODE", 0L)
                            == AppVersion.getVersionCode(SdkController.getApplication())) {
                long inactiveStart = UserXPreferences.instance.preferences.getLong("ACCOUNT_INACTIVE_START_TIME", 0L);
                if (UserXPreferences.instance.preferences.getLong("ACCOUNT_INACTIVE_TIME", 0L) + inactiveStart
                        > System.currentTimeMillis()) {
                    message = "The account is not active";
                    Logger.warn(message);
                    return;
                }
            }
            AtomicBoolean initialized = SdkController.enabled;
            if (!initialized.get()) {
                // Only the first 36 characters are checked; they must form a hyphenated UUID of
                // version 3 or 4 whose variant digit is 8, 9, a or b in lower case, and a longer
                // key passes if its prefix does.
                if (accessKey.length() < 36 || !accessKey.substring(0, 36)
                        .matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[34][0-9a-fA-F]{3}-[89ab][0-9a-fA-F]{3}-[0-9a-fA-F]{12}")) {
                    Logger.debug("The key is not valid");
                    return;
                }
                // On a fresh install or an app update, with the config enabled, session recording
                // is turned back on before the new version is stored below.
                if (UserXConfig.isEnabled() && UserXPreferences.instance.preferences.getLong("VERSION_CODE", 0L)
                        != AppVersion.getVersionCode(SdkController.getApplication())) {
                    SharedPreferences.Editor editor = UserXPreferences.instance.preferences.edit();
                    editor.putBoolean("ALLOW_RECORD_SESSION", true);
                    editor.commit();
                    UserXPreferences.setSessionRecordEnabled(true);
                }
                long versionCode = AppVersion.getVersionCode(SdkController.getApplication());
                SharedPreferences.Editor versionEditor = UserXPreferences.instance.preferences.edit();
                versionEditor.putLong("VERSION_CODE", versionCode);
                versionEditor.commit();
                // In test mode the configured defaults overwrite the recording flags each time
                // this branch runs.
                if (UserXConfig.isTestMode()) {
                    Logger.log("UserX", "apply default configs");
                    UserXPreferences.setSessionRecordEnabled(UserXConfig.isSessionRecordDefault());
                    boolean videoRecord = UserXConfig.isVideoRecordDefault();
                    SharedPreferences.Editor videoEditor = UserXPreferences.instance.preferences.edit();
                    videoEditor.putBoolean("MANUAL_VIDEO_RECORD_ENABLED", videoRecord);
                    videoEditor.commit();
                }
                if (application == null) {
                    application = SdkController.getApplication();
                }
                SdkController controller = SdkController.instance;
                // Two worker threads start: one is given the controller's event queue, the other
                // its capture queue; the capture task is kept on the controller.
                RequestProcessor requestProcessor = new RequestProcessor(controller.eventQueue);
                controller.captureTask = new ScreenCaptureTask(controller.captureQueue);
                new Thread(requestProcessor).start();
                new Thread(controller.captureTask).start();
                ActivityLifecycleHandler lifecycleHandler = controller.lifecycleHandler;
                application.registerActivityLifecycleCallbacks(lifecycleHandler);
                Activity activity = ActivityProvider.getCurrentActivity();
                // The current activity is already resumed, so report it by hand.
                if (!lifecycleHandler.resumed && activity != null) {
                    lifecycleHandler.onActivityResumed(activity);
                }
                application.registerComponentCallbacks(new MemoryTrimListener(controller, application));
                // Set only after the threads and callbacks are in place, so setWebView and a
                // second initialize treat the SDK as on only once all of it is running.
                initialized.set(true);
                SdkController.applicationRef = new WeakReference<>(application);
                // The startup work and the key's own task run on the shared AsyncTask pool, off
                // the calling thread.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new StartupTask(true));
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new androidx.activity.SwitchRunnable(23, accessKey));
                return;
            }
            // Reached when the enabled flag is already set: a repeated call only logs this
            // warning.
            message = "UserX already initialized";
        }
        Logger.warn(message);
    }
}
