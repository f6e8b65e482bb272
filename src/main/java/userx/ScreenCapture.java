/*
 * Renders an activity's root windows into one scaled-down ARGB bitmap. captureBitmap moves the
 * drawing onto the main looper when called from another thread and waits for it. drawRootsToBitmap
 * sizes the bitmap, then draws each window in order, from a Flutter renderer bitmap, by PixelCopy
 * or by View.draw. Over each window it paints masks for registered views and web views and, on the
 * View.draw path, map snapshots; it finishes with an optional keyboard band and a timestamp strip.
 * Map snapshots, their request times and the keyboard threshold live in static fields that persist
 * between calls.
 */
package userx;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import drawing.PaintCache;
import activities.ActivityProvider;
import pro.userx.server.model.response.VideoQuality;

public abstract class ScreenCapture {
    /**
     * Drawn in place of the Google map view by drawGoogleMapViews; triggerGoogleSnapshot also
     * passes this value to GoogleMap.snapshot as its bitmap argument.
     */
    public static Bitmap googleMapSnapshot;
    /**
     * Set from MapView.getScreenshot inside drawRootsToBitmap and drawn by drawYandexMapViews; a
     * failed screenshot keeps the previous bitmap.
     */
    public static Bitmap yandexMapSnapshot;
    /**
     * A dynamic proxy that implements the Google SnapshotReadyCallback interface with a
     * SnapshotHandler, or null when that interface could not be loaded or proxied.
     */
    public static final Object snapshotCallback;
    /**
     * Wall-clock milliseconds of the last snapshot request, compared with MapRegistry throttle
     * times so that requests are spaced out.
     */
    public static long lastGoogleSnapshotTime = 0;
    public static long lastYandexSnapshotTime = 0;
    /**
     * Zero means not yet computed. It is then set to the density scale times 100, i.e. 100 dp in
     * pixels, for example densityDpi 480 gives 3.0 * 100 = 300, and it serves as the minimum
     * height counted as a keyboard.
     */
    public static final AtomicInteger dpThreshold = new AtomicInteger(0);

    static {
        // Any throwable from loading the class or building the proxy is swallowed, so
        // snapshotCallback stays null.
        Object callback = null;
        try {
            Class callbackClass = ReflectionUtil.loadClass("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
            callback = Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[]{callbackClass}, new SnapshotHandler());
        } catch (Throwable unused) {
        }
        snapshotCallback = callback;
    }

    /**
     * Off the main thread (unless drawInline is set), the drawing is posted to the main looper and this
     * thread blocks on the latch. The await has no timeout, so the caller stays blocked until the
     * posted task counts down.
     */
    public static Bitmap captureBitmap(ArrayList roots, Activity activity, boolean hideKeyboard, boolean showTimestamp, VideoQuality videoQuality, boolean drawInline, boolean hideSecureWindows) throws InterruptedException {
        // Without an explicit activity the current one is used; with none at all, nothing is drawn
        // and null is returned.
        if (activity == null) {
            activity = ActivityProvider.getCurrentActivity();
        }
        if (activity == null) {
            return null;
        }
        // A one-element array lets the posted task or the inline call hand the bitmap back to this
        // method.
        Bitmap[] result = {null};
        if (Looper.myLooper() != Looper.getMainLooper() && !drawInline) {
            // Before capturing, a SwitchRunnable with argument 26 is posted to the main looper for
            // the activity's WebView, and this thread waits on WebViewMasker.latch; a failure here
            // is printed and the capture still goes on.
            WebView findWebView = WebViewMasker.findWebView(activity);
            if (findWebView != null) {
                try {
                    WebViewMasker.latch = new CountDownLatch(1);
                    new Handler(SdkController.getApplication().getMainLooper()).post(new androidx.activity.SwitchRunnable(26, findWebView));
                    WebViewMasker.latch.await();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Handler(SdkController.getApplication().getMainLooper()).post(new ScreenshotTask(roots, activity, result, videoQuality, hideKeyboard, showTimestamp, hideSecureWindows, countDownLatch));
            countDownLatch.await();
        } else {
            // On the main thread, or when drawInline is set, drawing happens inline. Any failure leaves
            // the result null.
            try {
                drawRootsToBitmap(roots, activity, result, videoQuality, hideKeyboard, showTimestamp, hideSecureWindows);
            } catch (Throwable unused) {
            }
        }
        // Null when drawing failed, returned early or never set the bitmap.
        return result[0];
    }

    /**
     * Depth-first walk. A view matches if its id equals the configured state id (never -1) or it
     * is mapView; the snapshot is drawn at the match's window position. After that, each later shown
     * view is drawn whole at its own position, without descending into its children, so it paints
     * over the snapshot.
     */
    public static void drawGoogleMapViews(View view, View mapView, AtomicBoolean snapshotDrawn, Canvas canvas) {
        boolean isContainer = view.getId() == MapRegistry.containerId && view.getId() != View.NO_ID;
        if ((isContainer || view == mapView) && googleMapSnapshot != null) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.YELLOW);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            canvas.drawBitmap(googleMapSnapshot, location[0], location[1], (Paint) null);
            snapshotDrawn.set(true);
            return;
        }
        // Hidden views are skipped together with their whole subtree.
        if (view.isShown()) {
            if (snapshotDrawn.get()) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                canvas.save();
                canvas.translate(location[0], location[1]);
                view.draw(canvas);
                canvas.restore();
            }
            // The flag is shared across the recursion, so once any earlier view has drawn the
            // snapshot, later views are painted whole and their children are not visited again.
            if ((view instanceof ViewGroup) && !snapshotDrawn.get()) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    drawGoogleMapViews(viewGroup.getChildAt(i), mapView, snapshotDrawn, canvas);
                }
            }
        }
    }

    /**
     * Covers a registered view with a filled rectangle in maskPaint, in the window coordinates of
     * the already translated and scaled canvas. Nothing is drawn unless the view is shown and
     * attached and, when both window ids are known, belongs to the same window as rootWindow.
     */
    public static void drawViewRect(RootWindowInfo rootWindow, View view, Canvas canvas) {
        if (!view.isShown()) {
            return;
        }
        if (!view.isAttachedToWindow()) {
            return;
        }
        if (view.getWindowId() != null && rootWindow.view.getWindowId() != null && !view.getWindowId().equals(rootWindow.view.getWindowId())) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect viewRect = new Rect(location[0], location[1], view.getWidth() + location[0], view.getHeight() + location[1]);
        Rect visibleFrame = new Rect();
        rootWindow.view.getWindowVisibleDisplayFrame(visibleFrame);
        Rect windowBounds = rootWindow.bounds;
        // The test compares window bounds with the visible display frame at top and bottom, for
        // example a keyboard shrinking the frame by more than 100 px.
        if (Math.max(windowBounds.top - visibleFrame.top, windowBounds.bottom - visibleFrame.bottom) > 100) {
            int height = viewRect.bottom - viewRect.top;
            viewRect.top = location[1];
            viewRect.bottom = viewRect.top + height;
        }
        canvas.drawRect(viewRect, PaintCache.maskPaint());
    }

    /**
     * Reports whether the map view, matched by the configured container id or by identity, lies in
     * this subtree, starting with the view itself, and is shown with a non-empty visible rectangle
     * on screen. The search stops at the first match; a non-container view that is not the map
     * returns false.
     */
    public static boolean isViewVisibleInTree(View view, View mapView) {
        boolean isContainer = view.getId() == MapRegistry.containerId && view.getId() != View.NO_ID;
        if (isContainer || view == mapView) {
            Rect rect = new Rect();
            return view.isShown() && view.getGlobalVisibleRect(rect);
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        boolean visible = false;
        for (int i = 0; !visible && i < viewGroup.getChildCount(); i++) {
            visible = isViewVisibleInTree(viewGroup.getChildAt(i), mapView);
        }
        return visible;
    }

    /**
     * Any throwable, including an interrupted wait, is logged and turned into a null result, so
     * callers never see an exception.
     */
    public static Bitmap captureBitmapSafe(ArrayList roots, Activity activity, boolean hideKeyboard, boolean showTimestamp, VideoQuality videoQuality, boolean drawInline, boolean hideSecureWindows) {
        try {
            return captureBitmap(roots, activity, hideKeyboard, showTimestamp, videoQuality, drawInline, hideSecureWindows);
        } catch (Throwable th) {
            Logger.logDebugError("ScreenshotUtils", "Unable to take screenshot to bitmap of activity " + th.getMessage());
            return null;
        }
    }

    /**
     * Same walk as the Google one, but it matches only mapView, by identity.
     */
    public static void drawYandexMapViews(View view, View mapView, AtomicBoolean snapshotDrawn, Canvas canvas) {
        if (view == mapView && yandexMapSnapshot != null) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.YELLOW);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            canvas.drawBitmap(yandexMapSnapshot, location[0], location[1], (Paint) null);
            snapshotDrawn.set(true);
            return;
        }
        if (view.isShown()) {
            if (snapshotDrawn.get()) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                canvas.save();
                canvas.translate(location[0], location[1]);
                view.draw(canvas);
                canvas.restore();
            }
            if ((view instanceof ViewGroup) && !snapshotDrawn.get()) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    drawYandexMapViews(viewGroup.getChildAt(i), mapView, snapshotDrawn, canvas);
                }
            }
        }
    }

    /**
     * Writes the finished bitmap into result[0] and returns with result unchanged when activity is
     * null. The steps run in a fixed order: size the bitmap, fetch a Flutter frame, measure the
     * keyboard, draw each window with its masks and maps, then add the keyboard band and the
     * timestamp. The later steps draw over the earlier ones.
     */
    public static void drawRootsToBitmap(List roots, Activity activity, Bitmap[] result, VideoQuality videoQuality, boolean hideKeyboard, boolean showTimestamp, boolean hideSecureWindows) {
        List rootWindowInfos;
        if (activity == null) {
            return;
        }
        // A null or empty roots list means the activity's own root windows are queried.
        if (roots == null || roots.isEmpty()) {
            rootWindowInfos = ViewUtils.getRootWindowInfos(activity);
        } else {
            rootWindowInfos = roots;
        }
        // The bitmap covers the area from the origin to the largest right and bottom edges of all
        // windows.
        int maxBottom = Integer.MIN_VALUE;
        Iterator it = rootWindowInfos.iterator();
        int maxRight = Integer.MIN_VALUE;
        while (it.hasNext()) {
            Rect rect = ((RootWindowInfo) it.next()).bounds;
            if (rect.right > maxRight) {
                maxRight = rect.right;
            }
            if (rect.bottom > maxBottom) {
                maxBottom = rect.bottom;
            }
        }
        // The divisor is the smaller of width/250 and the quality value, so the output width
        // equals the larger of 250 and maxRight/quality. Example: 1080x2340 with quality 2.0 gives
        // min(4.32, 2.0) = 2.0 and a 540x1170 bitmap; with quality 5.0 the divisor is 4.32 and the
        // bitmap is 250x541.
        float divisor = Math.min((maxRight * 1.0f) / 250.0f, videoQuality.getValue());
        result[0] = Bitmap.createBitmap((int) (maxRight / divisor), (int) (maxBottom / divisor), Bitmap.Config.ARGB_8888);
        Bitmap flutterBitmap;
        // The Flutter frame is fetched by reflection only when the activity is a FlutterActivity;
        // any exception leaves it null. When it is present, each non-secure window draws this
        // bitmap instead of its views.
        try {
            Class<?> flutterActivityClass = ReflectionUtil.loadClass("io.flutter.embedding.android.FlutterActivity");
            Class<?> flutterEngineClass = ReflectionUtil.loadClass("io.flutter.embedding.engine.FlutterEngine");
            Class<?> flutterRendererClass = ReflectionUtil.loadClass("io.flutter.embedding.engine.renderer.FlutterRenderer");
            if (flutterActivityClass != null && flutterActivityClass.isInstance(activity)) {
                Method getFlutterEngine = flutterActivityClass.getDeclaredMethod("getFlutterEngine");
                getFlutterEngine.setAccessible(true);
                Object engine = getFlutterEngine.invoke(activity);
                Object renderer = flutterEngineClass.getMethod("getRenderer").invoke(engine);
                flutterBitmap = (Bitmap) flutterRendererClass.getMethod("getBitmap").invoke(renderer);
            } else {
                flutterBitmap = null;
            }
        } catch (Exception unused) {
            flutterBitmap = null;
        }
        Bitmap bitmap = result[0];
        IntTriple keyboard = new IntTriple();
        // The keyboard height is the root view height minus the visible frame height. Example:
        // root 2340 and visible 1500 give 840, which exceeds a threshold of 300, so the triple
        // becomes (840, 2340, 1080). Otherwise the empty IntTriple stays, and its present flag
        // decides whether the band is drawn.
        if (hideKeyboard) {
            AtomicInteger atomicInteger = dpThreshold;
            if (atomicInteger.get() == 0) {
                atomicInteger.set(Math.round((activity.getResources().getDisplayMetrics().densityDpi / 160.0f) * 100.0f));
            }
            View contentRoot = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (contentRoot != null) {
                Rect visibleFrame = new Rect();
                contentRoot.getWindowVisibleDisplayFrame(visibleFrame);
                View rootView = contentRoot.getRootView();
                int keyboardHeight = rootView.getHeight() - visibleFrame.height();
                if (keyboardHeight > dpThreshold.get()) {
                    keyboard = new IntTriple(keyboardHeight, rootView.getHeight(), rootView.getWidth());
                }
            }
        }
        // Only the first window gets firstWindow set when WebViewMasker.drawMasks is called.
        int windowIndex = 0;
        it = rootWindowInfos.iterator();
        while (it.hasNext()) {
            RootWindowInfo rootWindow = (RootWindowInfo) it.next();
            boolean secureWindow = false;
            if (hideSecureWindows) {
                // The view's Window is read from the private field mWindow, falling back to
                // this$0; secureness comes from FLAG_SECURE on that Window's attributes.
                Object fieldValue = ReflectionUtil.getFieldValue(rootWindow.view, "mWindow");
                if (fieldValue == null) {
                    fieldValue = ReflectionUtil.getFieldValue(rootWindow.view, "this$0");
                }
                // The window is looked up under either field name.
                secureWindow = (fieldValue instanceof Window) && (((Window) fieldValue).getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE;
            }
            boolean firstWindow = windowIndex == 0;
            // A failure in one window is logged and the loop goes on with the next, so the other
            // windows still appear.
            try {
                // With FLAG_DIM_BEHIND, windows already drawn are darkened before this one is
                // drawn over them. Example: dimAmount 0.6 gives alpha 153.
                if ((rootWindow.layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                    new Canvas(bitmap).drawARGB((int) (rootWindow.layoutParams.dimAmount * 255.0f), 0, 0, 0);
                }
                int[] location = new int[2];
                View view = rootWindow.view;
                Rect bounds = rootWindow.bounds;
                // The horizontal offset uses only bounds.left, while the vertical one adds the
                // view's y position in its window to bounds.top.
                view.getLocationInWindow(location);
                Canvas canvas = new Canvas(bitmap);
                // Moves to the window's offset in output scale. After the 1/divisor scale, view
                // coordinates can be used unchanged.
                canvas.translate(bounds.left / divisor, (location[1] + bounds.top) / divisor);
                float inverseScale = 1.0f / divisor;
                canvas.scale(inverseScale, inverseScale);
                if (secureWindow) {
                    // Secure windows are covered instead of drawn
                    canvas.drawRect(location[0] + view.getWidth(), view.getHeight() + location[1], location[0], location[1], PaintCache.maskPaint());
                } else {
                    // View.draw is forced when the settings disable PixelCopy or the API level is
                    // below O, where PixelCopy for a Window is unavailable.
                    boolean useViewDraw = SdkController.instance.settings.disablePixelCopy;
                    if (!useViewDraw && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        useViewDraw = true;
                    }
                    if (flutterBitmap != null) {
                        canvas.drawBitmap(flutterBitmap, 0.0f, 0.0f, (Paint) null);
                    } else {
                        // The window background is painted first, so both PixelCopy output and
                        // View.draw land on top of it.
                        Drawable background = view.getBackground();
                        if (background != null) {
                            background.draw(canvas);
                        }
                        // Try PixelCopy first; fall back to View.draw when it fails or yields nothing
                        if (!useViewDraw && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Without a Window reachable through mWindow, PixelCopy cannot be
                            // requested and the view is drawn directly.
                            Window window = (Window) ReflectionUtil.getFieldValue(view, "mWindow");
                            if (window == null) {
                                useViewDraw = true;
                            } else {
                                try {
                                    int measuredWidth = view.getMeasuredWidth();
                                    int measuredHeight = view.getMeasuredHeight();
                                    // A view that has not been measured falls back to the window's
                                    // right and bottom bounds for the copy size.
                                    if (measuredWidth == 0 || measuredHeight == 0) {
                                        measuredWidth = bounds.right;
                                        measuredHeight = bounds.bottom;
                                    }
                                    Bitmap copyBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                                    // The generation id changes once pixels are written into the
                                    // bitmap. If it has not changed after the request, the code
                                    // waits up to 50 ms on the latch held by the listener; if it
                                    // is still unchanged, the copy is treated as empty and
                                    // View.draw is used.
                                    int generationId = copyBitmap.getGenerationId();
                                    CountDownLatch countDownLatch = new CountDownLatch(1);
                                    PixelCopyListener pixelCopyListener = new PixelCopyListener(countDownLatch);
                                    PixelCopy.request(window, copyBitmap, pixelCopyListener, new Handler());
                                    if (copyBitmap.getGenerationId() <= generationId) {
                                        countDownLatch.await(50L, TimeUnit.MILLISECONDS);
                                        if (copyBitmap.getGenerationId() == generationId) {
                                            useViewDraw = true;
                                        }
                                    }
                                    if (!useViewDraw) {
                                        canvas.drawBitmap(copyBitmap, 0.0f, 0.0f, (Paint) null);
                                    }
                                    // The temporary copy is recycled whether or not it was drawn.
                                    copyBitmap.recycle();
                                } catch (Exception unused2) {
                                    useViewDraw = true;
                                }
                            }
                        }
                        if (useViewDraw) {
                            view.draw(canvas);
                        }
                    }
                    // Masks are painted after the window content so that they cover it.
                    WebViewMasker.drawMasks(activity, firstWindow, location, canvas);
                    Iterator registeredViews = SdkController.registeredViews.iterator();
                    while (registeredViews.hasNext()) {
                        // Registered views are held weakly; collected ones are skipped.
                        View registeredView = (View) ((WeakReference) registeredViews.next()).get();
                        if (registeredView != null) {
                            drawViewRect(rootWindow, registeredView, canvas);
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // Map snapshots are overlaid only when the window was drawn with View.draw.
                    if (useViewDraw) {
                        View mapView = SdkController.getMapView();
                        // Google overlay requires registration plus either a configured container
                        // id or a known map view.
                        if (MapRegistry.googleMapRegistered && (MapRegistry.containerId != -1 || mapView != null)) {
                            // A new snapshot is requested only when more than googleThrottleTime
                            // ms have passed and the map is visible. Example: with a throttle of
                            // 1000, last 10000 and now 10500 there is no request, but the stored
                            // snapshot is still drawn.
                            if (currentTimeMillis - lastGoogleSnapshotTime > MapRegistry.googleThrottleTime && isViewVisibleInTree(view, mapView)) {
                                triggerGoogleSnapshot();
                                lastGoogleSnapshotTime = System.currentTimeMillis();
                            }
                            // A fresh flag per window keeps one window's snapshot from affecting
                            // the walk of another.
                            drawGoogleMapViews(view, mapView, new AtomicBoolean(false), canvas);
                        }
                    }
                    if (useViewDraw) {
                        View yandexMapView = (View) MapRegistry.yandexMapView;
                        if (yandexMapView != null && MapRegistry.yandexMapRegistered) {
                            if (currentTimeMillis - lastYandexSnapshotTime > MapRegistry.yandexThrottleTime && isViewVisibleInTree(view, yandexMapView)) {
                                try {
                                    // The Yandex screenshot is taken synchronously by reflection.
                                    // Exceptions are ignored and other throwables printed, and the
                                    // request time is updated either way, so a failed attempt also
                                    // waits a full throttle interval.
                                    yandexMapSnapshot = (Bitmap) ReflectionUtil.loadClass("com.yandex.mapkit.mapview.MapView").getDeclaredMethod("getScreenshot").invoke((View) MapRegistry.yandexMapView);
                                } catch (Exception unused3) {
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                lastYandexSnapshotTime = System.currentTimeMillis();
                            }
                            drawYandexMapViews(view, yandexMapView, new AtomicBoolean(false), canvas);
                        }
                    }
                }
            } catch (Throwable th) {
                Logger.logThrowable(">>>>drawRootToBitmap", th);
            }
            windowIndex++;
        }
        // The band is drawn in unscaled screen coordinates, from root height minus keyboard height
        // down to root height, across the root width. Example: (840, 2340, 1080) gives a band from
        // 1500 to 2340, with the label at x = 440 and y = 2340 - 390 = 1950.
        if (keyboard.present) {
            Canvas keyboardCanvas = new Canvas(bitmap);
            float keyboardScale = 1.0f / divisor;
            keyboardCanvas.scale(keyboardScale, keyboardScale);
            float bandTop = keyboard.second - keyboard.first;
            float bandBottom = keyboard.second;
            // Both keyboard paints are created on first use and reused from PaintCache afterwards.
            if (PaintCache.keyboardBackgroundPaint == null) {
                (PaintCache.keyboardBackgroundPaint = new Paint()).setStyle(Paint.Style.FILL);
                PaintCache.keyboardBackgroundPaint.setColor(Color.BLACK);
            }
            keyboardCanvas.drawRect(0.0f, bandTop, keyboard.third, bandBottom, PaintCache.keyboardBackgroundPaint);
            if (PaintCache.keyboardTextPaint == null) {
                (PaintCache.keyboardTextPaint = new Paint()).setStyle(Paint.Style.FILL);
                PaintCache.keyboardTextPaint.setColor(Color.WHITE);
                PaintCache.keyboardTextPaint.setTextSize(50.0f);
            }
            keyboardCanvas.drawText("Keyboard", (keyboard.third / 2) - 100, keyboard.second - (keyboard.second / 6), PaintCache.keyboardTextPaint);
        }
        // Timestamp overlay: a translucent band 50 px high across the system display width, with
        // the current time.
        if (showTimestamp) {
            Canvas timestampCanvas = new Canvas(bitmap);
            float timestampScale = 1.0f / divisor;
            timestampCanvas.scale(timestampScale, timestampScale);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setAlpha(150);
            // The strip width comes from the system display metrics, not from the window bounds,
            // and is scaled by 1/divisor like the rest.
            timestampCanvas.drawRect(0.0f, 0.0f, Resources.getSystem().getDisplayMetrics().widthPixels, 50.0f, paint);
            Paint paint2 = new Paint();
            paint2.setColor(Color.WHITE);
            paint2.setTextSize(40.0f);
            // The text starts 250 px left of the display centre at baseline 40, for example x =
            // 290 on a 1080 px display, formatted in the default locale and time zone.
            timestampCanvas.drawText(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z").format(new Date(System.currentTimeMillis())), (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - 250, 40.0f, paint2);
        }
    }

    /**
     * Calls GoogleMap.snapshot by reflection on MapRegistry.googleMap, with the proxy callback and
     * the current snapshot bitmap. The maps library delivers the image later through the callback,
     * and any throwable is printed and ignored.
     */
    public static void triggerGoogleSnapshot() {
        try {
            Class loadClass = ReflectionUtil.loadClass("com.google.android.gms.maps.GoogleMap");
            loadClass.getDeclaredMethod("snapshot", ReflectionUtil.loadClass("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback"), Bitmap.class).invoke(MapRegistry.googleMap, snapshotCallback, googleMapSnapshot);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
