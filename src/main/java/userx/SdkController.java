/*
 * Holds the process-wide recording controller. Its static state covers the current activity
 * request, the application, the advertising id and pending parameters; each instance holds the
 * settings, the queues and a stop flag. The map, view, custom-screen and stop methods return early
 * unless enabled is set; they then validate their arguments and record state in MapRegistry or
 * ScreenObserver. Client parameters all pass through addClientParams, which saves, queues or drops
 * them depending on the recording state, the activity request and whether an activity is in front.
 * Preferences and configuration load in the static initializer when the class is first used.
 */
package userx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import activities.ActivityProvider;
import prefs.UserXPreferences;
import pro.userx.RecordingState;
import pro.userx.UserXConfig;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.server.model.request.ScreenOrientation;

public final class SdkController extends RecordingState implements UserXApi {

    /**
     * Both queues are bounded at 1000 entries each, so a full queue cannot grow further.
     */
    public final ArrayBlockingQueue eventQueue;
    public final ArrayBlockingQueue captureQueue;
    public ScreenCaptureTask captureTask;

    /**
     * Shared with RecordingSettings.instance, so every controller reads the same settings object.
     */
    public final RecordingSettings settings;
    /**
     * Raised by stopScreenRecording when a manual recording stops.
     */
    public final AtomicBoolean stopRequested;
    public final ActivityLifecycleHandler lifecycleHandler;

    public static SdkController instance;

    public static String advertisingId;
    /**
     * Null until resetActivityInfo runs; isActivityReady and every branch of addClientParams
     * depend on it.
     */
    public static ActivityRequest currentActivityRequest;
    /**
     * Weakly held; once it is cleared, getApplication falls back to reflection.
     */
    public static WeakReference applicationRef;

    /**
     * Copied into each new activity request by resetActivityInfo and cleared by
     * stopScreenRecording.
     */
    public static final AtomicBoolean manualRecording = new AtomicBoolean(false);
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Requests that addClientParams could not tie to an activity yet, kept in arrival order.
     */
    public static Vector pendingParams = new Vector();
    /**
     * Holds WeakReferences to views; unregisterView removes matching and cleared entries.
     */
    public static final Vector registeredViews = new Vector();

    public static int pixelScale = 0;

    public static HashMap config;

    static {
        // applicationRef is still unset during class initialization, so these calls get the
        // application through findApplication. Any failure is printed and leaves config null.
        try {
            UserXPreferences.init(getApplication());
            UserXConfig.getInstance(getApplication());
            config = UserXPreferences.getConfig();
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Returns the registered map's view. When a MapView reference is stored, its referent is
     * returned even if it has been cleared. Otherwise the support fragment's view is read by
     * reflection, and only while the fragment reports it is resumed. Returns null when nothing is
     * registered or a reflective call fails.
     */
    public static View getMapView() {
        MapRegistry.getInstance().getClass();
        View view = null;
        Reference reference = MapRegistry.mapViewRef;
        if (reference != null) {
            view = (View) reference.get();
        } else {
            Reference reference2 = MapRegistry.supportMapFragmentRef;
            if (reference2 != null) {
                Object object = reference2.get();
                if (object != null) {
                    try {
                        Class<?> aClass = Class.forName("com.google.android.gms.maps.SupportMapFragment");
                        if ((Boolean) aClass.getMethod("isResumed").invoke(object)) {
                            return (View) aClass.getMethod("getView").invoke(object);
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            }
        }
        return view;
    }

    /**
     * Looks up the advertising id through reflection. The library call blocks and rejects the main
     * thread, and that error, a missing class or any other failure is logged and leaves
     * advertisingId unchanged. A null id becomes the text null through String.valueOf.
     */
    public static void fetchAdvertisingId() {
        try {
            Class<?> adInfoClass = ReflectionUtil.loadClass("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method adInfoMth = adInfoClass.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            adInfoMth.setAccessible(true);
            Object adInfo = adInfoMth.invoke(null, getApplication());
            Class<?> infoClass = ReflectionUtil.loadClass("com.google.android.gms.ads.identifier.AdvertisingIdClient$Info");
            Object idObj = infoClass.getDeclaredMethod("getId").invoke(adInfo);
            advertisingId = String.valueOf(idObj);
        } catch (Exception e) {
            Logger.exception("initGoogleAid", e);
        }
    }

    public static boolean isActivityReady() {
        return currentActivityRequest != null;
    }

    /**
     * Routes one client-parameter request. Without an activity request it is logged and added to
     * pendingParams. A persistent request is marked persistent and queued the same way while
     * recording is allowed but no activity is in front. With recording allowed and an activity
     * present, it is saved at once under the current activity id, together with the activity
     * record.
     */
    public static void addClientParams(ClientParamsRequest request, boolean isPersistent) {
        Activity activity = ActivityProvider.getCurrentActivity();

        if (!isActivityReady()) {
            Logger.info("UserX", "addClientParams: not valid activity info (firstArg: " + request.getFirstArg() + ")");
        } else if (RecordingState.isRecordingAllowed() && activity == null && isPersistent) {
            Logger.info("UserX", "addClientParams: persistent (firstArg: " + request.getFirstArg() + ")");
            request.setPersistent(true);
        } else if (!RecordingState.isRecordingAllowed() || activity == null) {
            boolean isAlive = false;
            if (RecordingState.isRecordingAllowed()) {
                long actTime = SystemClock.elapsedRealtime() - ActivityProvider.lastActivityTime;
                boolean recentActivity = actTime < 100;
                if (recentActivity) {
                    isAlive = true;
                }
            }
            if (!isAlive) {
                Logger.info("UserX", "addClientParams: no chance to register (firstArg: " + request.getFirstArg() + ")");
                return;
            }
            Logger.info("UserX", "addClientParams: isAlive (firstArg: " + request.getFirstArg() + ")");
            request.setActivityId(currentActivityRequest.getUniqueId());
            SessionFileStore.saveClientParams(currentActivityRequest.getUniqueId(), request);
            SessionFileStore.saveActivity(currentActivityRequest);
            return;
        } else {
            Logger.info("UserX", "addClientParams: hasActivity (firstArg: " + request.getFirstArg() + ")");
            request.setActivityId(currentActivityRequest.getUniqueId());
            SessionFileStore.saveClientParams(currentActivityRequest.getUniqueId(), request);
            SessionFileStore.saveActivity(currentActivityRequest);
            return;
        }
        // Only the first two branches fall through to here.
        pendingParams.add(request);
    }


    /**
     * Starts a fresh activity request with a new unique id and copies the current manual-recording
     * flag into it; later client parameters attach to this id.
     */
    public static void resetActivityInfo() {
        currentActivityRequest = ActivityRequest.generate();
        Logger.info("UserX", "reInitActivityInfo, uid: " + currentActivityRequest.getUniqueId());
        AtomicBoolean mar = manualRecording;
        if (mar != null) {
            boolean manual = mar.get();
            currentActivityRequest.setManualScreenRecording(manual);
        }
    }

    /**
     * Reads the application from ActivityThread.currentApplication through reflection and returns
     * null if any step fails.
     */
    public static Application findApplication() {
        Class<?> atClass;
        Method method;
        try {
            atClass = ReflectionUtil.loadClass("android.app.ActivityThread");
            method = atClass.getMethod("currentApplication");
            final Object res = method.invoke(null);
            return (Application)res;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prefers the weakly held application and falls back to reflection when the reference is unset
     * or cleared.
     */
    public static Application getApplication() {
        final WeakReference ref = applicationRef;
        if (ref != null  && ref.get() != null) {
            return (Application) applicationRef.get();
        }
        return findApplication();
    }

    /**
     * Reuses an existing RecordingSettings.instance and creates it only when none exists, so a new
     * controller keeps the same settings.
     */
    public SdkController() {
        if (RecordingSettings.instance == null) {
            RecordingSettings.instance = new RecordingSettings();
        }
        this.settings = RecordingSettings.instance;
        this.eventQueue = new ArrayBlockingQueue(1000);
        this.captureQueue = new ArrayBlockingQueue(1000);
        this.stopRequested = new AtomicBoolean(false);
        this.lifecycleHandler = new ActivityLifecycleHandler(this);
    }

    /**
     * Stores the container and map, then marks the map registered only for a container id of 0 or
     * more and an object whose class name is exactly the GoogleMap class, so a subclass fails the
     * check. The flag is cleared first, so a rejected call also unregisters an earlier map; the
     * reason goes to Logger.apiError.
     */
    public final void registerGoogleMap(int containerId, Object googleMap, long cameraUpdateThrottleTime) {
        if (!enabled.get()) {
            return;
        }

        MapRegistry.containerId = containerId;
        MapRegistry.googleMap = googleMap;
        MapRegistry.googleThrottleTime = cameraUpdateThrottleTime;
        MapRegistry.googleMapRegistered = false;

        String logStr = null;
        if (containerId > -1 && googleMap != null) {
            if (googleMap.getClass().getName().equals("com.google.android.gms.maps.GoogleMap")) {
                MapRegistry.googleMapRegistered = true;
            } else {
                logStr = "googleMap must be of type GoogleMap";
            }
        } else {
            logStr = "containerId is not valid or googleMap is null";
        }

        if (logStr != null) {
            Logger.apiError(logStr);
        }
    }

    /**
     * Removes each entry that points at this exact view by identity, and prunes entries whose
     * views were collected along the way.
     */
    public final void unregisterView(View view) {
        if (!enabled.get()) {
            return;
        }
        Iterator iterator = registeredViews.iterator();
        while (iterator.hasNext()) {
            final WeakReference next = (WeakReference) iterator.next();
            final Object obj = next.get();

            if (obj == null || (obj != null && obj == view)) {
                iterator.remove();
            }
        }
    }

    /**
     * The throttle time is stored and the flag cleared before validation, so a rejected call still
     * changes the throttle and leaves the map unregistered. loadClass yielding null, as when the
     * map library is absent, counts as a wrong type.
     */
    public final void registerYandexMapView(Object yandexMapView, long cameraUpdateThrottleTime) {
        if (!enabled.get()) {
            return;
        }

        MapRegistry.yandexThrottleTime = cameraUpdateThrottleTime;
        MapRegistry.yandexMapRegistered = false;

        final Class<?> aClass = ReflectionUtil.loadClass("com.yandex.mapkit.mapview.MapView");
        if (aClass != null && aClass.isInstance(yandexMapView)) {
            MapRegistry.yandexMapView = yandexMapView;
            MapRegistry.yandexMapRegistered = true;
        } else {
            Logger.apiError("yandexMapView must be of type MapView");
        }
    }

    /**
     * Both arguments must be non-null, the map's class name must match exactly, and the fragment
     * must be an instance of the support fragment class. On success the fragment is kept weakly
     * for getMapView; the map object is stored even when validation fails.
     */
    public final void registerSupportMapFragment(Object supportMapFragment, Object googleMap, long cameraUpdateThrottleTime) {
        if (!enabled.get()) {
            return;
        }

        MapRegistry.googleMap = googleMap;
        MapRegistry.googleThrottleTime = cameraUpdateThrottleTime;
        MapRegistry.googleMapRegistered = false;

        String logStr = null;
        if (supportMapFragment != null && googleMap != null) {
            final Class<?> aClass = googleMap.getClass();
            final Class<?> aClass2 = ReflectionUtil.loadClass("com.google.android.gms.maps.SupportMapFragment");
            if (aClass.getName().equals("com.google.android.gms.maps.GoogleMap")
                    && aClass2 != null && aClass2.isInstance(supportMapFragment)) {
                MapRegistry.googleMapRegistered = true;
                MapRegistry.supportMapFragmentRef = new WeakReference(supportMapFragment);
            } else {
                logStr = "googleMap must be of type GoogleMap or supportMapFragment must be of type SupportMapFragment";
            }
        } else {
            logStr = "supportMapFragment is null or googleMap is null";
        }

        if (logStr != null) {
            Logger.apiError(logStr);
        }
    }

    /**
     * Makes a custom screen the current one and reports it. Its id is a fixed prefix plus the
     * name's hashCode, or 0 for a null or empty name, so equal names share an id; for the name "A"
     * the suffix is 65. It inherits type and parent from the current screen, or is an
     * activity-type screen when there is none.
     */
    public final void addCustomScreen(String name) {

        final boolean isEnabled = enabled.get();

        if (!isEnabled || !isActivityReady()) {
            Logger.apiError("You must initialize UserX!");
            return;
        }

        if (!RecordingState.isRecordingAllowed()) { return; }

        final ScreenInfo currentScreen = ScreenObserver.currentScreen;

        if (!RecordingState.isRecordingAllowed()) { return; }

        final int nameHash = TextUtils.isEmpty(name) ? 0 : name.hashCode();

        final String screenId = "UserXCustomScreen-" + nameHash;

        final ScreenInfo screenInfo;
        if (currentScreen == null) {
            screenInfo = new ScreenInfo(screenId, name, screenId,
                    DeviceScreenType.ACTIVITY, SystemClock.elapsedRealtime());
        } else {
            screenInfo = new ScreenInfo(screenId, name, screenId,
                    currentScreen.type, currentScreen.parent, SystemClock.elapsedRealtime());
        }

        screenInfo.custom = true;
        // Compared before currentScreen is replaced; reversing these two lines would compare the
        // new screen with itself.
        screenInfo.sameScreen = ScreenObserver.isSameScreen(ScreenObserver.currentScreen, screenInfo);
        ScreenObserver.currentScreen = screenInfo;

        ScreenObserver.reportScreen(screenInfo);

    }

    /**
     * Builds a request with the current orientation, pixelScale and no activity id, and passes it
     * as non-persistent. It is therefore queued only while no activity request exists; otherwise
     * it is saved or dropped.
     */
    public final void sendClientParams(final String key, final String value, final String compare) {
        final ScreenOrientation orientation = ScreenOrientation.of(getApplication());
        final ClientParamsRequest request = new ClientParamsRequest(orientation, pixelScale, null, key, value, compare);
        addClientParams(request, false);
    }

    /**
     * Reads the view's private map field by reflection. A null field leaves the view unregistered
     * with no error message, while a non-MapView argument logs one. On success the view is kept
     * weakly, and getMapView prefers it over a fragment.
     */
    public final void registerGoogleMapView(Object googleMapView, long cameraUpdateThrottleTime) {
        if (!enabled.get()) {
            return;
        }

        MapRegistry.googleThrottleTime = cameraUpdateThrottleTime;
        MapRegistry.googleMapRegistered = false;

        String logStr = null;
        final Class<?> aClass = ReflectionUtil.loadClass("com.google.android.gms.maps.MapView");
        if (aClass != null && aClass.isInstance(googleMapView)) {
            final Object field = ReflectionUtil.getFieldValue(googleMapView, "map");
            MapRegistry.googleMap = field;
            if (field != null) {
                MapRegistry.googleMapRegistered = true;
                MapRegistry.mapViewRef = new WeakReference(googleMapView);
            }
        } else {
            logStr = "googleMapView must be of type MapView";
        }

        if (logStr != null) {
            Logger.apiError(logStr);
        }
    }

    /**
     * Single-value variant of a client parameter; stopScreenRecording also uses it for its stop
     * marker.
     */
    public final void addEventParam(String param) {
        final ScreenOrientation orientation = ScreenOrientation.of(getApplication());
        final ClientParamsRequest request = new ClientParamsRequest(orientation, pixelScale, null, param);
        addClientParams(request, false);
    }

    /** Stores an event (category, name, value) as a client parameter of the current activity. */
    public final void logEvent(final String category, final String name, final String value) {
        final ScreenOrientation orientation = ScreenOrientation.of(getApplication());
        addClientParams(new ClientParamsRequest(orientation, pixelScale, null, category, name, value), false);
    }

    /**
     * Acts only when manual video recording is enabled in preferences, where the default comes
     * from the config. It raises this controller's stopRequested, clears the static manual flag
     * and, when sendParam is set, logs a stop marker through the static instance.
     */
    public final void stopScreenRecording(boolean sendParam) {
        Logger.info("UserX", "stopScreenRecording requested");
        if (!enabled.get()) {
            return;
        }

        final SdkController instance = SdkController.instance;
        if (instance == null) {
            return;
        }

        final boolean manualRecording = UserXPreferences.instance.preferences.getBoolean("MANUAL_VIDEO_RECORD_ENABLED", UserXConfig.isVideoRecordDefault());
        if (manualRecording) {
            stopRequested.set(true);
            SdkController.manualRecording.set(false);
            Logger.info("UserX", "stopScreenRecording applied");
            if (sendParam) {
                instance.addEventParam("USERX_MANUAL_VIDEO_RECORD_STOP");
            }
            if (isActivityReady()) {
                // The current activity's flag follows the cleared manualRecording.
                currentActivityRequest.setManualScreenRecording(false);
            }
        }
    }

}
