/*
 * Reads the running app's version code from the package manager.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/** The running app's version code; 0 when it cannot be read. */
public final class AppVersion {
    private AppVersion() {
    }

    public static long getVersionCode(Context context) {
        if (context == null) {
            return 0L;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28, getLongVersionCode also carries the major part; older releases expose
            // only the int versionCode.
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0L;
        }
    }
}
