/*
 * Drives screen recording from activity lifecycle callbacks. On resume it registers the screenshot
 * watcher built in onActivityCreated, records the support fragment manager and flushes queued
 * client params into the session store. It also posts the delayed capture runnable, reports the
 * shown screen and starts a timer that keeps wrapping window callbacks with touch-capturing ones.
 * On pause it reverses this: it unregisters the watcher, restores the original window callbacks,
 * cancels that timer and saves the current activity record. The pause time kept here decides on
 * the next resume whether a new activity record begins.
 */
package userx;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import activities.ActivityProvider;
import fragments.FragmentsDataHolder;
import holders.ActivityInfo;
import prefs.UserXPreferences;
import pro.userx.server.model.request.ScreenOrientation;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.ActivityEvent;
import pro.userx.EventType;
import pro.userx.RecordingState;
import pro.userx.server.DownloadService;
import pro.userx.server.UploadService;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.request.DeviceScreenType;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ApplogActivityLifecycleCallbacks";

    /**
     * Set to true on every resume; nothing in this class sets it back to false.
     */
    public boolean resumed;

    public final SdkController sdk;

    public final Handler mainHandler;

    /**
     * Posted on the main handler 700 ms after each resume while recording is allowed.
     */
    public final androidx.activity.SwitchRunnable captureRunnable;

    /**
     * Elapsed-realtime stamp of the last pause. It starts at 0, so on the first resume the gap is
     * the whole uptime since boot, which is nearly always above 3000 ms and starts a fresh
     * activity record.
     */
    public long lastPausedTime = 0;
    /**
     * Created in onActivityCreated and replaced on each later create. If it is null or its
     * construction failed, registering and unregistering it throw, and those catch blocks only log
     * the failure.
     */
    public ScreenshotWatcher screenshotObserver;

    public ActivityLifecycleHandler(SdkController sdk) {
        this.sdk = sdk;
        // Bound to the application's main looper, so captureRunnable runs on the UI thread
        // whichever thread posts it.
        mainHandler = new Handler(SdkController.findApplication().getMainLooper());
        captureRunnable = new androidx.activity.SwitchRunnable(25, this);
    }

    /**
     * Runs as the timer task started on resume, so it executes on the Timer's own thread every 300
     * ms. Popup root views get a touch listener. For other root views the Window is read from the
     * mWindow field, or from the this$0 outer reference when that is missing. Its callback is then
     * wrapped in TouchWindowCallback unless it is already wrapped, so repeated ticks never stack
     * wrappers. Last, a REDRAW event is queued for the current activity record.
     */
    public static void installWindowCallbacks(ActivityLifecycleHandler instance) {
        try {
            Activity current = ActivityProvider.getCurrentActivity();
            if (current != null) {
                List<RootWindowInfo> rootWindows = ViewUtils.getRootWindowInfos(current);
                for (RootWindowInfo rootWindow : rootWindows) {
                    View view = rootWindow.view;
                    String popupWindowClass = "PopupWindow";
                    // Case-insensitive substring test on the view's class name, so a nested popup
                    // decor class whose name contains PopupWindow also matches.
                    if (view.getClass().getName().toLowerCase().contains(popupWindowClass.toLowerCase())) {
                        Logger.info(TAG, "PopupMenuTouchListener installed");
                        PopupTouchListener.install(view, current);
                        continue;
                    }
                    String fieldName = "mWindow";
                    Object fieldValue = ReflectionUtil.getFieldValue(view, fieldName);
                    if (fieldValue == null) {
                        fieldName = "this$0";
                        fieldValue = ReflectionUtil.getFieldValue(view, fieldName);
                    }
                    if (fieldValue instanceof Window) {
                        Window window = (Window) fieldValue;
                        Window.Callback oldWindowCallback = window.getCallback();
                        String appNameField = "mAppName";
                        Object appName = ReflectionUtil.getFieldValue(window, appNameField);
                        if (!((oldWindowCallback instanceof TouchWindowCallback))) {
                            // A window whose mAppName does not end with the current activity's
                            // class name belongs to something else and is left alone. When
                            // mAppName cannot be read (null), the window is wrapped anyway.
                            if (appName != null && !appName.toString().endsWith(current.getClass().getName())) {
                                continue;
                            }
                            Window.Callback touchCallback = new TouchWindowCallback(current, oldWindowCallback);
                            window.setCallback(touchCallback);
                            Logger.info(TAG, "WindowCallback installed");
                        }
                    }
                }
                try {
                    SdkController sdk = SdkController.instance;
                    // The redraw is only queued while more than 100 slots are free. A backlog
                    // therefore is not padded with redraws, and put cannot block here.
                    if (sdk.captureQueue.remainingCapacity() > 100) {
                        sdk.captureQueue.put(new ActivityEvent(
                                SdkController.currentActivityRequest,
                                EventType.REDRAW,
                                SystemClock.elapsedRealtime()
                        ));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Callbacks are undone in roughly the reverse order of onActivityResumed, and the current
     * activity record is saved last.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        Logger.debug(TAG, "onActivityPaused " + activity.getClass());

        // Fragment data from the paused activity is dropped; onActivityResumed stores the next
        // activity's fragment manager.
        FragmentsDataHolder.fragmentsData = null;
        FragmentsDataHolder.fragmentManager = null;
        Logger.info("FragmentsService", "clear fragments data holder");

        // After a pause, the current info holds only the pause time and the activity's toString,
        // with no activity or window reference.
        ActivityProvider.currentInfo = new ActivityInfo(System.currentTimeMillis(), null, null, activity.toString());
        ActivityInfo holder = ActivityProvider.activityHolder;
        if (holder != null) {
            Activity heldActivity = (Activity) holder.activity;
            // The holder is only cleared when it refers to the activity being paused, so pausing a
            // different activity keeps the held one.
            if (heldActivity != null && activity == heldActivity) {
                ActivityProvider.activityHolder = null;
                Logger.info("ActivityService", "activityHolder cleared");
            }
        }

        try {
            ContentObserver observer = (ContentObserver) screenshotObserver.observer;
            ContentResolver resolver = (ContentResolver) screenshotObserver.resolver;
            resolver.unregisterContentObserver(observer);
        } catch (Throwable t) {
            Logger.debug(TAG, "Unable to unregister screenshot watcher! " + t.getMessage());
        }

        // Compared on the next resume against the 3000 ms threshold.
        lastPausedTime = SystemClock.elapsedRealtime();
        Activity currentActivity = ActivityProvider.getCurrentActivity();
        if (currentActivity != null && currentActivity.getWindow() != null) {
            try {
                List<RootWindowInfo> rootWindows = ViewUtils.getRootWindowInfos(currentActivity);
                for (RootWindowInfo rootWindow : rootWindows) {
                    String fieldName = "mWindow";
                    Object fieldValue = ReflectionUtil.getFieldValue(rootWindow.view, fieldName);
                    if (fieldValue == null) {
                        fieldName = "this$0";
                        fieldValue = ReflectionUtil.getFieldValue(rootWindow.view, fieldName);
                    }
                    if (fieldValue instanceof Window) {
                        Window window = (Window) fieldValue;
                        Window.Callback oldWindowCallback = window.getCallback();
                        // Puts back the callback that TouchWindowCallback wrapped, so the window
                        // no longer routes through the touch wrapper.
                        if ((oldWindowCallback instanceof TouchWindowCallback)) {
                            window.setCallback(((TouchWindowCallback) oldWindowCallback).callback);
                            TouchWindowCallback.instance = null;
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.logException(TAG, e);
            }
        }

        // Double-checked lazy creation of the shared TimerHolder; onActivityResumed repeats the
        // same block, so either callback may run first.
        if (TimerHolder.instance == null) {
            synchronized (TimerHolder.class) {
                if (TimerHolder.instance == null) {
                    TimerHolder.instance = new TimerHolder();
                }
            }
        }
        TimerHolder timerHolder = TimerHolder.instance;
        TimerTask task = timerHolder.task;
        // Stops the repeating callback installer started on resume. A cancelled java.util.Timer
        // cannot be rescheduled, which is why resume builds a new one.
        if (task != null) {
            task.cancel();
        }
        Timer timer = timerHolder.timer;
        if (timer != null) {
            timer.cancel();
        }

        // Persists the current activity record, including params saved into it while it was
        // active.
        if (RecordingState.isRecordingAllowed()) {
            SessionFileStore.saveActivity(SdkController.currentActivityRequest);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        UploadService.setShouldContinue(false);
        Logger.debug(TAG, "onActivityResumed " + activity.getClass());

        try {
            ContentResolver resolver = (ContentResolver) screenshotObserver.resolver;
            ContentObserver observer = (ContentObserver) screenshotObserver.observer;
            // With notifyForDescendants set to true, changes under any URI below the external
            // images URI reach the observer.
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (Throwable t) {
            Logger.debug(TAG, "Unable to register screenshot watcher! " + t.getMessage());
        }

        FragmentsDataHolder.fragmentsData = null;
        FragmentsDataHolder.fragmentManager = null;
        Logger.info("FragmentsService", "clear fragments data holder");

        // When the reflective call yields null, the holder stays empty; otherwise later fragment
        // tracking uses this manager.
        Object fragmentManager = ReflectionUtil.invokeMethod(activity, "getSupportFragmentManager");
        if (fragmentManager == null) {
            FragmentsDataHolder.fragmentsData = null;
            FragmentsDataHolder.fragmentManager = null;
            Logger.info("FragmentsService", "clear fragments data holder");
        } else {
            FragmentsDataHolder.fragmentManager = fragmentManager;
        }

        resumed = true;
        boolean isRecordingAllowed = RecordingState.isRecordingAllowed();
        if (isRecordingAllowed) {
            // Example: paused at 10000 ms and resumed at 14500 ms gives 4500 > 3000, so a new
            // activity record begins. Resuming at 12000 ms gives 2000, which keeps the previous
            // record.
            long elapsed = SystemClock.elapsedRealtime() - lastPausedTime;
            if (elapsed > 3000) {
                SdkController.resetActivityInfo();

                SdkController controller = SdkController.instance;
                AtomicBoolean manualRecording = controller.manualRecording;
                // A manual recording still running across such a gap is stopped. A stop marker
                // request is queued so that the flush below attaches it to the new activity id.
                if (manualRecording != null && manualRecording.get()) {
                    Logger.info("UserX", "force manual stop");
                    controller.stopScreenRecording(false);
                    SdkController.pendingParams.add(new ClientParamsRequest(
                            ScreenOrientation.of(SdkController.getApplication()),
                            SdkController.pixelScale,
                            SdkController.currentActivityRequest.getUniqueId(),
                            "USERX_MANUAL_VIDEO_RECORD_STOP"));
                }
            }

            if (SdkController.isActivityReady()) {
                try {
                    // Example: the activity starts at tick 20000. A request with tick 14000 is
                    // 6000 old (≥ 5000) and is skipped unless persistent. A request with tick
                    // 17000 is 3000 old and is saved under the current activity id.
                    for (ClientParamsRequest request : (Vector<ClientParamsRequest>) SdkController.pendingParams) {
                        // stale requests are dropped unless marked persistent
                        if (SdkController.currentActivityRequest.getStartTimes().getTick() - request.tick >= 5000L
                                && !request.persistent) {
                            continue;
                        }
                        request.setActivityId(SdkController.currentActivityRequest.getUniqueId());
                        SessionFileStore.saveClientParams(SdkController.currentActivityRequest.getUniqueId(), request);
                    }
                    // The activity record is saved whenever anything was pending, even if every
                    // request was skipped as stale.
                    if (SdkController.pendingParams.size() > 0) {
                        SessionFileStore.saveActivity(SdkController.currentActivityRequest);
                    }
                    // All pending requests are discarded, skipped ones included. An exception
                    // thrown earlier skips this line and leaves the queue untouched.
                    SdkController.pendingParams = new Vector<>();
                } catch (Exception ignored) {
                }
            }

            mainHandler.postDelayed(captureRunnable, 700L);

            // Activities whose class ScreenObserver ignores are not reported as screens, but they
            // are still captured by the runnable above.
            if (RecordingState.isRecordingAllowed() && !ScreenObserver.isIgnoredClass(activity.getClass().getName())) {
                ScreenInfo screen = new ScreenInfo(activity.toString(),
                        activity.getTitle() != null ? activity.getTitle().toString() : null,
                        activity.getClass().getName(), DeviceScreenType.ACTIVITY, SystemClock.elapsedRealtime());
                ScreenObserver.currentScreen = screen;
                ScreenObserver.reportScreen(screen);
            }
        }

        if (TimerHolder.instance == null) {
            synchronized (TimerHolder.class) {
                if (TimerHolder.instance == null) {
                    TimerHolder.instance = new TimerHolder();
                }
            }
        }
        TimerHolder holder = TimerHolder.instance;
        TimerTask task = holder.task;
        if (task != null) {
            task.cancel();
        }
        Timer timer = holder.timer;
        if (timer != null) {
            timer.cancel();
        }
        // First run comes 700 ms after resume, then every 300 ms (700, 1000, 1300 ms, …). Windows
        // opened later, such as dialogs, therefore also get the touch callback.
        holder.task = new RepeatingTask(holder, () -> installWindowCallbacks(ActivityLifecycleHandler.this));
        holder.timer = new Timer();
        holder.timer.schedule(holder.task, 700L, 300L);

        // Config refresh is throttled to once a minute. Example: the last config was 45 s ago, so
        // nothing happens; 90 s ago triggers the download, upload and startup task. With no stored
        // timestamp the default 0 makes the gap huge, so it runs.
        long last = System.currentTimeMillis() - UserXPreferences.instance.preferences.getLong("LAST_CONFIG_TIMESTAMP", 0L);
        if (last > 60 * 1_000) {
            try {
                // Constraints for the DownloadService work request.
                androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
                androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(DownloadService.class);
                builder.setConstraints(constraints);
                androidx.work.OneTimeWorkRequest request = builder.build();
                // WorkManager defers DownloadService until a network connection is available.
                WorkManager.getInstance(activity).enqueue(Collections.singletonList(request));
            } catch (Exception e) {
                Logger.logException("UserX", e);
            }
            try {
                new UploadService.UploadServiceBuilder(activity).setAppEvents(true).build().upload();
            } catch (Exception e) {
                Logger.logException("UserX", e);
            }

            // Runs StartupTask with false on the shared AsyncTask thread pool, off the main
            // thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new StartupTask(false));
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Logger.debug(TAG, "onActivityStopped " + activity.getClass());
        // Only the top task is asked for; on recent Android releases getRunningTasks returns just
        // the caller's own tasks.
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> recentTasks = manager.getRunningTasks(1);
        // True when the top task's top activity belongs to another package, meaning this app left
        // the foreground.
        boolean otherAppOnTop = !recentTasks.isEmpty() && recentTasks.get(0).topActivity != null
                && !recentTasks.get(0).topActivity.getPackageName().equals(activity.getPackageName());

        if (otherAppOnTop) {
            // Logged only when home-press tracking is on and the last recorded home press is more
            // than 1000 ms old, so a press already reported is not counted twice.
            if (SdkController.instance.settings.trackHomePress
                    && System.currentTimeMillis() - SystemEventsService.lastHomePress.get() > 1000) {
                Logger.info("SystemEventsService", "onHomePressed");
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.debug(TAG, "onActivityCreated " + activity.getClass());

        try {
            // Each created activity replaces the shared watcher, so resume and pause always act on
            // the most recently created one.
            screenshotObserver = new ScreenshotWatcher(activity.getContentResolver(), new je.ScreenshotCallback(21, null));
        } catch (Exception e) {
            Logger.debug(TAG, "Unable to instantiate screenshot watcher! " + e.getMessage());
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Logger.debug(TAG, "onActivityDestroyed " + activity.getClass());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Logger.debug(TAG, "onActivityStarted " + activity.getClass());
    }
}
