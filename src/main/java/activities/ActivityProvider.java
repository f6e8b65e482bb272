/*
 * Returns the activity in front. It reuses the one held in activityHolder while that activity is
 * not finishing, and otherwise reads the ActivityThread's activity records by reflection. Each
 * successful lookup also makes sure rootsCache belongs to the returned activity and stamps
 * lastActivityTime. The volatile fields are read once into locals, so a write from another thread
 * cannot change them in the middle of a check.
 */
package activities;

import android.app.Activity;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import holders.ActivityInfo;
import windows.WindowRootsCache;

/**
 * The UserX SDK's view of the resumed activity. It keeps the last one found (until it is paused,
 * see ActivityLifecycleHandler) and otherwise asks the ActivityThread for a record that is not
 * paused. rootsCache holds the window roots of that activity.
 */
public final class ActivityProvider {
    public static volatile ActivityInfo activityHolder;
    public static volatile ActivityInfo currentInfo;
    public static volatile WindowRootsCache rootsCache;
    /** Elapsed realtime when an activity was last found. */
    public static volatile long lastActivityTime;

    private ActivityProvider() {
    }

    public static Activity getCurrentActivity() {
        ActivityInfo holder = activityHolder;
        Activity activity = holder != null ? (Activity) holder.activity : null;
        // A null or finishing held activity starts the reflective search. If that search finds
        // nothing, null is returned and rootsCache and lastActivityTime stay as they were.
        if (activity == null || activity.isFinishing()) {
            activity = findResumedActivity();
            if (activity == null) {
                return null;
            }
            // The new holder records wall-clock time and uses the activity's toString as its
            // label.
            activityHolder = new ActivityInfo(System.currentTimeMillis(), activity, null, activity.toString());
        }
        WindowRootsCache cache = rootsCache;
        // The cache is compared by identity, so a roots cache built for another activity is
        // replaced rather than reused.
        if (cache == null || cache.activity != activity) {
            rootsCache = new WindowRootsCache(activity);
        }
        lastActivityTime = SystemClock.elapsedRealtime();
        return activity;
    }

    /**
     * Takes the first record, in the map's iteration order, whose paused field is false. Any
     * reflective failure is swallowed and yields null, as do a null map and a map without such a
     * record.
     */
    private static Activity findResumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method current = threadClass.getMethod("currentActivityThread");
            Object thread = current.invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            if (records == null) {
                return null;
            }
            for (Object record : records.values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
