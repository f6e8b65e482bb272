package userx;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/**
 * Renders the activity's windows into one downscaled bitmap. Secure windows and registered views
 * are masked, and map views are replaced with snapshot bitmaps.
 */
public abstract class ScreenCapture {
    public static Bitmap googleMapSnapshot;
    public static Bitmap yandexMapSnapshot;
    /**
     * Stays null when the Google Maps callback interface cannot be loaded, because the static
     * block swallows every Throwable.
     */
    public static final Object snapshotCallback;
    public static long lastGoogleSnapshotTime = 0;
    public static long lastYandexSnapshotTime = 0;
    public static final AtomicInteger dpThreshold = new AtomicInteger(0);

    static {
        Object obj = null;
        try {
            Class loadClass = ReflectionUtil.loadClass("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
            obj = Proxy.newProxyInstance(loadClass.getClassLoader(), new Class[]{loadClass}, new SnapshotHandler());
        } catch (Throwable unused) {
        }
        snapshotCallback = obj;
    }

    /**
     * Off the main thread (unless z3 is set), the drawing is posted to the main looper and this
     * thread blocks on the latch. The await has no timeout, so the caller stays blocked until the
     * posted task counts down.
     */
    public static Bitmap captureBitmap(ArrayList arrayList, Activity activity, boolean z, boolean z2, VideoQuality videoQuality, boolean z3, boolean z4) throws InterruptedException {
        if (activity == null) {
            activity = ActivityProvider.getCurrentActivity();
        }
        // Returns null when there is neither a given nor a current activity.
        if (activity == null) {
            return null;
        }
        // A one-element array lets the posted task hand back the bitmap it creates.
        Bitmap[] bitmapArr = {null};
        if (Looper.myLooper() != Looper.getMainLooper() && !z3) {
            WebView findWebView = WebViewMasker.findWebView(activity);
            if (findWebView != null) {
                try {
                    // The WebView step runs on the main thread and is awaited before the
                    // screenshot task is posted. A failure here is only printed, and the capture
                    // still goes ahead.
                    WebViewMasker.latch = new CountDownLatch(1);
                    new Handler(SdkController.getApplication().getMainLooper()).post(new androidx.activity.SwitchRunnable(26, findWebView));
                    WebViewMasker.latch.await();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Handler(SdkController.getApplication().getMainLooper()).post(new ScreenshotTask(arrayList, activity, bitmapArr, videoQuality, z, z2, z4, countDownLatch));
            countDownLatch.await();
        } else {
            // On the main thread, or when z3 is set, drawing happens inline. Any failure leaves
            // the result null.
            try {
                drawRootsToBitmap(arrayList, activity, bitmapArr, videoQuality, z, z2, z4);
            } catch (Throwable unused) {
            }
        }
        return bitmapArr[0];
    }

    /**
     * Depth-first walk. A view matches if its id equals the configured state id (never -1) or it
     * is view2; the snapshot is drawn at the match's window position. After that, each later shown
     * view is drawn whole at its own position, without descending into its children, so it paints
     * over the snapshot.
     */
    public static void drawGoogleMapViews(View view, View view2, AtomicBoolean atomicBoolean, Canvas canvas) {
        boolean z = view.getId() == MapRegistry.containerId && view.getId() != -1;
        if ((z || view == view2) && googleMapSnapshot != null) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(-256);
            int[] iArr = new int[2];
            view.getLocationInWindow(iArr);
            canvas.drawBitmap(googleMapSnapshot, iArr[0], iArr[1], (Paint) null);
            atomicBoolean.set(true);
            return;
        }
        if (view.isShown()) {
            if (atomicBoolean.get()) {
                int[] iArr2 = new int[2];
                view.getLocationInWindow(iArr2);
                canvas.save();
                canvas.translate(iArr2[0], iArr2[1]);
                view.draw(canvas);
                canvas.restore();
            }
            if ((view instanceof ViewGroup) && !atomicBoolean.get()) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    drawGoogleMapViews(viewGroup.getChildAt(i), view2, atomicBoolean, canvas);
                }
            }
        }
    }

    /**
     * Masks the view's window rectangle. Views that are hidden, detached or in a different window
     * from the touch target are skipped.
     */
    public static void drawViewRect(TouchTarget touchTarget, View view, Canvas canvas) {
        if (!view.isShown()) {
            return;
        }
        if (!view.isAttachedToWindow()) {
            return;
        }
        if (view.getWindowId() != null && touchTarget.view.getWindowId() != null && !view.getWindowId().equals(touchTarget.view.getWindowId())) {
            return;
        }
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        Rect rect = new Rect(iArr[0], iArr[1], view.getWidth() + iArr[0], view.getHeight() + iArr[1]);
        Rect rect2 = new Rect();
        touchTarget.view.getWindowVisibleDisplayFrame(rect2);
        Rect rect3 = touchTarget.bounds;
        if (Math.max(rect3.top - rect2.top, rect3.bottom - rect2.bottom) > 100) {
            int i = rect.bottom - rect.top;
            rect.top = iArr[1];
            rect.bottom = rect.top + i;
        }
        canvas.drawRect(rect, PaintCache.maskPaint());
    }

    /**
     * Stops searching at the first match. It is true only if that view is shown and has a
     * non-empty global visible rect.
     */
    public static boolean isViewVisibleInTree(View view, View view2) {
        boolean z = view.getId() == MapRegistry.containerId && view.getId() != -1;
        if (z || view == view2) {
            Rect rect = new Rect();
            return view.isShown() && view.getGlobalVisibleRect(rect);
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        boolean z2 = false;
        for (int i = 0; !z2 && i < viewGroup.getChildCount(); i++) {
            z2 = isViewVisibleInTree(viewGroup.getChildAt(i), view2);
        }
        return z2;
    }

    /**
     * Returns null on any Throwable, including an interrupted wait.
     */
    public static Bitmap captureBitmapSafe(ArrayList arrayList, Activity activity, boolean z, boolean z2, VideoQuality videoQuality, boolean z3, boolean z4) {
        try {
            return captureBitmap(arrayList, activity, z, z2, videoQuality, z3, z4);
        } catch (Throwable th) {
            Logger.logDebugError("ScreenshotUtils", "Unable to take screenshot to bitmap of activity " + th.getMessage());
            return null;
        }
    }

    /**
     * Same walk as the Google one, but it matches only view2, by identity.
     */
    public static void drawYandexMapViews(View view, View view2, AtomicBoolean atomicBoolean, Canvas canvas) {
        if (view == view2 && yandexMapSnapshot != null) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(-256);
            int[] iArr = new int[2];
            view.getLocationInWindow(iArr);
            canvas.drawBitmap(yandexMapSnapshot, iArr[0], iArr[1], (Paint) null);
            atomicBoolean.set(true);
            return;
        }
        if (view.isShown()) {
            if (atomicBoolean.get()) {
                int[] iArr2 = new int[2];
                view.getLocationInWindow(iArr2);
                canvas.save();
                canvas.translate(iArr2[0], iArr2[1]);
                view.draw(canvas);
                canvas.restore();
            }
            if ((view instanceof ViewGroup) && !atomicBoolean.get()) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    drawYandexMapViews(viewGroup.getChildAt(i), view2, atomicBoolean, canvas);
                }
            }
        }
    }

    public static void drawRootsToBitmap(List list, Activity activity, Bitmap[] bitmapArr, VideoQuality videoQuality, boolean z, boolean z2, boolean z3) {
        List rootWindowInfos;
        if (activity == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            rootWindowInfos = ViewUtils.getRootWindowInfos(activity);
        } else {
            rootWindowInfos = list;
        }
        // Output size is the largest right and bottom edge over all root windows.
        int i = Integer.MIN_VALUE;
        Iterator it = rootWindowInfos.iterator();
        int i2 = Integer.MIN_VALUE;
        while (it.hasNext()) {
            Rect rect = ((TouchTarget) it.next()).bounds;
            if (rect.right > i2) {
                i2 = rect.right;
            }
            if (rect.bottom > i) {
                i = rect.bottom;
            }
        }
        // Divisor for downscaling. It is capped so the output stays about 250 px wide or more.
        // Example: width 1080 and quality 2 gives min(4.32, 2) = 2, so the bitmap is 540 wide.
        // With quality 5 the divisor is 4.32 and the width is 250.
        float min = Math.min((i2 * 1.0f) / 250.0f, videoQuality.getValue());
        bitmapArr[0] = Bitmap.createBitmap((int) (i2 / min), (int) (i / min), Bitmap.Config.ARGB_8888);
        Bitmap flutterBitmap;
        try {
            // When the activity is a FlutterActivity, the renderer's bitmap is drawn instead of
            // each view. Any reflection failure falls back to normal drawing.
            Class<?> loadClass = ReflectionUtil.loadClass("io.flutter.embedding.android.FlutterActivity");
            Class<?> loadClass2 = ReflectionUtil.loadClass("io.flutter.embedding.engine.FlutterEngine");
            Class<?> loadClass3 = ReflectionUtil.loadClass("io.flutter.embedding.engine.renderer.FlutterRenderer");
            if (loadClass != null && loadClass.isInstance(activity)) {
                Method declaredMethod = loadClass.getDeclaredMethod("getFlutterEngine");
                declaredMethod.setAccessible(true);
                Object engine = declaredMethod.invoke(activity);
                Object renderer = loadClass2.getMethod("getRenderer").invoke(engine);
                flutterBitmap = (Bitmap) loadClass3.getMethod("getBitmap").invoke(renderer);
            } else {
                flutterBitmap = null;
            }
        } catch (Exception unused) {
            flutterBitmap = null;
        }
        Bitmap bitmap = bitmapArr[0];
        IntTriple intTriple = new IntTriple();
        if (z) {
            AtomicInteger atomicInteger = dpThreshold;
            if (atomicInteger.get() == 0) {
                // Computed once, as 100 dp in pixels. Example: densityDpi 480 gives 3.0 × 100 =
                // 300.
                atomicInteger.set(Math.round((activity.getResources().getDisplayMetrics().densityDpi / 160.0f) * 100.0f));
            }
            View childAt = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (childAt != null) {
                Rect rect2 = new Rect();
                childAt.getWindowVisibleDisplayFrame(rect2);
                View rootView = childAt.getRootView();
                int height = rootView.getHeight() - rect2.height();
                // A gap between the root height and the visible frame larger than this is treated
                // as an open keyboard. The triple is the gap, the root height and the root width.
                if (height > dpThreshold.get()) {
                    intTriple = new IntTriple(height, rootView.getHeight(), rootView.getWidth());
                }
            }
        }
        int i3 = 0;
        it = rootWindowInfos.iterator();
        while (it.hasNext()) {
            TouchTarget touchTarget = (TouchTarget) it.next();
            boolean z6 = false;
            if (z3) {
                Object fieldValue = ReflectionUtil.getFieldValue(touchTarget.view, "mWindow");
                if (fieldValue == null) {
                    fieldValue = ReflectionUtil.getFieldValue(touchTarget.view, "this$0");
                }
                // 8192 is FLAG_SECURE. The window is looked up under either field name.
                z6 = (fieldValue instanceof Window) && (((Window) fieldValue).getAttributes().flags & 8192) == 8192;
            }
            // True only for the first root window, and passed to the WebView masking.
            boolean z4 = i3 == 0;
            try {
                // 2 is FLAG_DIM_BEHIND. Windows already drawn are darkened before this one is
                // drawn over them. Example: dimAmount 0.6 gives alpha 153.
                if ((touchTarget.layoutParams.flags & 2) == 2) {
                    new Canvas(bitmap).drawARGB((int) (touchTarget.layoutParams.dimAmount * 255.0f), 0, 0, 0);
                }
                int[] iArr = new int[2];
                View view = touchTarget.view;
                Rect rect3 = touchTarget.bounds;
                view.getLocationInWindow(iArr);
                Canvas canvas = new Canvas(bitmap);
                // Moves to the window's offset in output scale. After the 1/min scale, view
                // coordinates can be used unchanged.
                canvas.translate(rect3.left / min, (iArr[1] + rect3.top) / min);
                float f = 1.0f / min;
                canvas.scale(f, f);
                if (z6) {
                    // Secure windows are covered instead of drawn
                    canvas.drawRect(iArr[0] + view.getWidth(), view.getHeight() + iArr[1], iArr[0], iArr[1], PaintCache.maskPaint());
                } else {
                    boolean z7 = SdkController.instance.settings.disablePixelCopy;
                    // PixelCopy with a Window needs API 26, so older devices always use View.draw.
                    if (!z7 && Build.VERSION.SDK_INT < 26) {
                        z7 = true;
                    }
                    if (flutterBitmap != null) {
                        canvas.drawBitmap(flutterBitmap, 0.0f, 0.0f, (Paint) null);
                    } else {
                        Drawable background = view.getBackground();
                        if (background != null) {
                            background.draw(canvas);
                        }
                        // Try PixelCopy first; fall back to View.draw when it fails or yields nothing
                        if (!z7 && Build.VERSION.SDK_INT >= 26) {
                            Window window = (Window) ReflectionUtil.getFieldValue(view, "mWindow");
                            if (window == null) {
                                z7 = true;
                            } else {
                                try {
                                    int measuredWidth = view.getMeasuredWidth();
                                    int measuredHeight = view.getMeasuredHeight();
                                    // An unmeasured view falls back to its window bounds' right
                                    // and bottom edges.
                                    if (measuredWidth == 0 || measuredHeight == 0) {
                                        measuredWidth = rect3.right;
                                        measuredHeight = rect3.bottom;
                                    }
                                    Bitmap bitmap2 = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                                    int generationId = bitmap2.getGenerationId();
                                    CountDownLatch countDownLatch = new CountDownLatch(1);
                                    PixelCopyListener pixelCopyListener = new PixelCopyListener(countDownLatch);
                                    PixelCopy.request(window, bitmap2, pixelCopyListener, new Handler());
                                    // An unchanged generation id after up to 50 ms means no pixels
                                    // arrived, so the code switches to View.draw.
                                    if (bitmap2.getGenerationId() <= generationId) {
                                        countDownLatch.await(50L, TimeUnit.MILLISECONDS);
                                        if (bitmap2.getGenerationId() == generationId) {
                                            z7 = true;
                                        }
                                    }
                                    if (!z7) {
                                        canvas.drawBitmap(bitmap2, 0.0f, 0.0f, (Paint) null);
                                    }
                                    bitmap2.recycle();
                                } catch (Exception unused2) {
                                    z7 = true;
                                }
                            }
                        }
                        if (z7) {
                            view.draw(canvas);
                        }
                    }
                    // Masks are drawn after the window content so they cover it.
                    WebViewMasker.drawMasks(activity, z4, iArr, canvas);
                    Iterator it2 = SdkController.registeredViews.iterator();
                    while (it2.hasNext()) {
                        View view3 = (View) ((WeakReference) it2.next()).get();
                        if (view3 != null) {
                            drawViewRect(touchTarget, view3, canvas);
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // Map substitution happens only on the View.draw path. Snapshots are requested
                    // at most once per pollIntervalMs. The bitmap drawn is whatever
                    // googleMapSnapshot holds at this point.
                    if (z7) {
                        View mapView = SdkController.getMapView();
                        if (MapRegistry.googleMapRegistered && (MapRegistry.containerId != -1 || mapView != null)) {
                            if (currentTimeMillis - lastGoogleSnapshotTime > MapRegistry.googleThrottleTime && isViewVisibleInTree(view, mapView)) {
                                triggerGoogleSnapshot();
                                lastGoogleSnapshotTime = System.currentTimeMillis();
                            }
                            drawGoogleMapViews(view, mapView, new AtomicBoolean(false), canvas);
                        }
                    }
                    if (z7) {
                        SdkController sdkController = SdkController.instance;
                        View view4 = (View) MapRegistry.yandexMapView;
                        if (view4 != null && MapRegistry.yandexMapRegistered) {
                            // This screenshot is taken synchronously, at most once per
                            // retryDelayMs. The timestamp advances even if the call fails.
                            if (currentTimeMillis - lastYandexSnapshotTime > MapRegistry.yandexThrottleTime && isViewVisibleInTree(view, view4)) {
                                try {
                                    yandexMapSnapshot = (Bitmap) ReflectionUtil.loadClass("com.yandex.mapkit.mapview.MapView").getDeclaredMethod("getScreenshot").invoke((View) MapRegistry.yandexMapView);
                                } catch (Exception unused3) {
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                lastYandexSnapshotTime = System.currentTimeMillis();
                            }
                            drawYandexMapViews(view, view4, new AtomicBoolean(false), canvas);
                        }
                    }
                }
            } catch (Throwable th2) {
                // A failure in one window is logged, and the remaining windows are still drawn.
                Logger.logThrowable(">>>>drawRootToBitmap", th2);
            }
            i3++;
        }
        // Paints a black band over the keyboard area, from root height minus the gap down to root
        // height, and labels it.
        if (intTriple.present) {
            Canvas canvas3 = new Canvas(bitmap);
            float f2 = 1.0f / min;
            canvas3.scale(f2, f2);
            float f3 = intTriple.second - intTriple.first;
            float f4 = intTriple.second;
            if (PaintCache.keyboardBackgroundPaint == null) {
                (PaintCache.keyboardBackgroundPaint = new Paint()).setStyle(Paint.Style.FILL);
                PaintCache.keyboardBackgroundPaint.setColor(-16777216);
            }
            canvas3.drawRect(0.0f, f3, intTriple.third, f4, PaintCache.keyboardBackgroundPaint);
            if (PaintCache.keyboardTextPaint == null) {
                (PaintCache.keyboardTextPaint = new Paint()).setStyle(Paint.Style.FILL);
                PaintCache.keyboardTextPaint.setColor(-1);
                PaintCache.keyboardTextPaint.setTextSize(50.0f);
            }
            canvas3.drawText("Keyboard", (intTriple.third / 2) - 100, intTriple.second - (intTriple.second / 6), PaintCache.keyboardTextPaint);
        }
        // Timestamp overlay: a translucent band 50 px high across the system display width, with
        // the current time.
        if (z2) {
            Canvas canvas4 = new Canvas(bitmap);
            float f5 = 1.0f / min;
            canvas4.scale(f5, f5);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(-7829368);
            paint.setAlpha(150);
            canvas4.drawRect(0.0f, 0.0f, Resources.getSystem().getDisplayMetrics().widthPixels, 50.0f, paint);
            Paint paint2 = new Paint();
            paint2.setColor(-1);
            paint2.setTextSize(40.0f);
            canvas4.drawText(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z").format(new Date(System.currentTimeMillis())), (Resources.getSystem().getDisplayMetrics().widthPixels / 2) - 250, 40.0f, paint2);
        }
    }

    /**
     * Asks the pending map for an asynchronous snapshot delivered to snapshotCallback. Failures
     * are only printed.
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
