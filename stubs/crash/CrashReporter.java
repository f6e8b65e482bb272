// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (a client of Google's crash
// reporting service, not on the build's classpath): recorded exceptions go to the Android log.
package crash;

import android.util.Log;

public final class CrashReporter {
    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "Non-fatal exception recorded", throwable);
    }
}
