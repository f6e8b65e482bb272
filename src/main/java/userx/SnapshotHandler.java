/*
 * Dynamic-proxy handler that, when the proxied method named onSnapshotReady is called, stores its
 * first argument as a Bitmap in ScreenCapture.googleMapSnapshot and returns it; any other method
 * returns null.
 */
package userx;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class SnapshotHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        Object bitmap = null;
        try {
            if (method.getName().equals("onSnapshotReady")) {
                bitmap = args[0];
                ScreenCapture.googleMapSnapshot = (Bitmap) bitmap;
            }
        } catch (Exception e) {
            Logger.error(">>>>>>in", e.toString() + "<");
        }
        Logger.error(">>>>>>in", ScreenCapture.googleMapSnapshot + "int");
        return bitmap;
    }
}
