/*
 * Inspects live Android view hierarchies to describe what a touch at a screen point hit.
 * describeViewAt finds the deepest shown view under the point, either inside a given view or
 * across the current activity's root windows from the last to the first. buildViewInfo turns that
 * view into a TouchInfo with a class-name path, label text, a child index and screen bounds.
 * getRootWindowInfos reads the window manager's roots by reflection, caches them in
 * ActivityProvider.rootsCache, shifts their frames so the top-left-most edge is at zero and moves
 * base application windows ahead of application windows. Views held in
 * SdkController.registeredViews suppress text capture.
 */
package userx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import windows.WindowRoots;
import activities.ActivityProvider;
import pro.userx.Bounds;
import pro.userx.server.model.request.DeviceScreenType;
import windows.WindowRootsCache;

public abstract class ViewUtils {

    /**
     * Matched against an ancestor's exact class name, so subclasses of these containers do not set
     * the ignored-parent flag.
     */
    public static final java.util.Set<String> dynamicListClasses = new java.util.HashSet<>(java.util.Arrays.asList("android.widget.ListView", "android.widget.GridView", "android.widget.ExpandableListView", "androidx.recyclerview.widget.RecyclerView"));

    /**
     * Returns the deepest shown view whose global visible rect contains (x, y), or null. Children
     * are tried in index order and the first one that contains the point wins. If nothing deeper
     * inside it qualifies, that child itself is returned.
     */
    public static View findViewAt(View view, int x, int y) {
        if (view.isShown()) {
            if (!(view instanceof ViewGroup)) {
                Rect frame = new Rect();
                view.getGlobalVisibleRect(frame);
                // Rect.contains excludes the right and bottom edges, so (0, 0, 100, 50) contains
                // (99, 49) but not (100, 10).
                return frame.contains(x, y) ? view : null;

            } else {
                ViewGroup group = (ViewGroup) view;
                int i = 0;
                boolean drawerShown = false;
                if (view.getClass().getName().equals("androidx.drawerlayout.widget.DrawerLayout")) {
                    // The decision comes from the currently observed screen type, not from the
                    // layout's own state.
                    drawerShown = ScreenObserver.currentScreen != null && DeviceScreenType.DRAWER_LAYOUT == ScreenObserver.currentScreen.type;
                    if (drawerShown) {
                        // only the topmost child (the open drawer) is hit-tested
                        i = group.getChildCount() - 1;
                    }
                }
                while (i < group.getChildCount()) {
                    View child = group.getChildAt(i);
                    if (child.isShown()) {
                        Rect frame = new Rect();
                        child.getGlobalVisibleRect(frame);
                        if (frame.contains(x, y)) {
                            View hit = findViewAt(child, x, y);
                            return hit != null && hit.isShown() ? hit : child;
                        }
                    }
                    i++;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first, checking the view itself before its children. The first match in child order is
     * returned, or null if none matches.
     */
    public static View findViewByClass(View view, Class<?> clazz) {
        if (clazz.isInstance(view)) {
            return view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = findViewByClass(parent.getChildAt(i), clazz);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * With a source view, only that view is searched and the zero frame leaves coordinates and
     * bounds unshifted. Otherwise root windows are scanned. Any exception yields an empty
     * TouchInfo.
     */
    public static TouchInfo describeViewAt(View source, int x, int y, boolean noText) {
        TouchInfo info;
        try {
            if (source != null) {
                Rect dialogFrame = new Rect(0, 0, 0, 0);
                View target = findViewAt(source, x - dialogFrame.left, y - dialogFrame.top);
                info = buildViewInfo(target, dialogFrame, noText);
            } else {
                List<RootWindowInfo> rootWindows = getRootWindowInfos(ActivityProvider.getCurrentActivity());
                // Later windows are tried first. Example: the point (150, 400) against a root
                // whose bounds start at left 100 and top 300 is searched as (50, 100) inside that
                // root.
                for (int i = rootWindows.size() - 1; i >= 0; i--) {
                    RootWindowInfo rootWindow = rootWindows.get(i);
                    View target = findViewAt(rootWindow.view, x - rootWindow.bounds.left, y - rootWindow.bounds.top);
                    if (target != null) {
                        return buildViewInfo(target, rootWindow.bounds, noText);
                    }
                }
                // Reached when there are no root windows or none of them contains a hit.
                info = TouchInfo.empty();
            }
        } catch (Exception e) {
            Logger.logThrowable("ViewsUtils", e);
            return TouchInfo.empty();
        }
        return info;
    }

    /**
     * Walks from the target up to the first parent that is not a ViewGroup. Example: a clickable
     * Button in a LinearLayout inside a FrameLayout gives parents "FrameLayout.LinearLayout" and
     * clickablePath "FrameLayout.LinearLayout.Button". If only the LinearLayout were clickable, clickablePath would
     * be "FrameLayout.LinearLayout". The target's own name never enters parents.
     */
    public static TouchInfo buildViewInfo(View target, Rect frameInRoot, boolean noText) {
        try {
            if (target == null) {
                return TouchInfo.empty();
            }
            StringBuilder parents = new StringBuilder();
            StringBuilder clickablePath = new StringBuilder();
            String className = target.getClass().getSimpleName();
            boolean reachedRoot = false;
            View current = target;
            boolean hasIgnoredParent = false;
            View clickable = null;
            boolean isClickable = target.isClickable();
            if (isClickable) {
                clickablePath.append(className);
            }
            Rect src = new Rect();
            target.getGlobalVisibleRect(src);
            // The view's global rect is shifted by the window origin. Example: src (10, 20, 60,
            // 40) in a frame at left 100 and top 300 gives (110, 320, 160, 340).
            Bounds bounds = new Bounds(src.left + frameInRoot.left, src.top + frameInRoot.top,
                    src.right + frameInRoot.left, src.bottom + frameInRoot.top);
            boolean hasRegisteredParent = false;
            String parentClassName;
            String simpleName;
            int targetIndex = -1;
            int clickableIndex = -1;
            boolean firstParent = true;
            String idName = "";
            while (!reachedRoot) {
                ViewParent parent = current.getParent();
                if (parent instanceof ViewGroup) {
                    current = (ViewGroup) parent;
                    // Once any ancestor is registered the flag stays true, because it is ORed with
                    // its previous value.
                    hasRegisteredParent = isRegisteredView(current) || hasRegisteredParent;

                    parentClassName = parent.getClass().getName();
                    simpleName = parent.getClass().getSimpleName();
                    // Inserting at the front builds the path from the root down to the direct
                    // parent.
                    parents.insert(0, simpleName + (parents.length() == 0 ? "" : "."));
                    hasIgnoredParent = dynamicListClasses.contains(parentClassName) || hasIgnoredParent;

                    int index;
                    if (firstParent) {
                        // position of the target inside its direct parent
                        targetIndex = ((ViewGroup) parent).indexOfChild(target);
                        // clickableIndex ends as the index of the lowest clickable element in its
                        // own parent: the target's index if the target is clickable, otherwise the
                        // index of the first clickable ancestor in its parent. Example: a plain
                        // TextView at index 2 under a clickable LinearLayout at index 0 gives 0.
                        // Once set, the index stays fixed.
                        index = isClickable ? targetIndex : clickableIndex;
                    } else {
                        index = clickableIndex;
                    }

                    // Each later clickable ancestor overwrites clickable, so it ends as the
                    // outermost one. It stays null when only the target is clickable.
                    if (current.isClickable()) {
                        isClickable = true;
                        clickable = current;
                    }
                    if (isClickable) {
                        clickablePath.insert(0, simpleName + (clickablePath.length() == 0 ? "" : "."));
                        if (index == -1) {
                            ViewParent grandParent = current.getParent();
                            if (grandParent instanceof ViewGroup) {
                                index = ((ViewGroup) grandParent).indexOfChild(current);
                            }
                        }
                    }
                    clickableIndex = index;
                    firstParent = false;
                } else {
                    reachedRoot = true;
                }
            }
            CharSequence text = "";
            // Text is gathered only when nothing in the chain is registered and noText is false.
            // In every other branch idName is still empty, so the text is empty.
            if (!hasRegisteredParent) {
                // Registration of the target or of the outermost clickable ancestor also
                // suppresses text.
                if (!isRegisteredView(target) && !isRegisteredView(clickable)) {
                    if (!noText) {
                        if (target instanceof EditText) {
                            // the content of editable fields is never reported
                            ((EditText) target).getInputType();
                        } else if (target instanceof TextView) {
                            CharSequence charSequence = ((TextView) target).getText();
                            text = charSequence != null ? charSequence.toString() : "";
                        }
                        // The fallback is the resource entry name of the target's id, otherwise
                        // that of the outermost clickable ancestor. Example: a Button with empty
                        // text and id submit_button reports "submit_button". An EditText always
                        // reaches this fallback, because its text stays empty above.
                        if (TextUtils.isEmpty(text)) {
                            if (target.getId() != View.NO_ID) {
                                // If the current activity is null, the lookup throws inside the
                                // try and idName simply stays empty.
                                Context context = ActivityProvider.getCurrentActivity();
                                int id = target.getId();
                                try {
                                    if (id != View.NO_ID) {
                                        idName = context.getResources().getResourceEntryName(id);
                                    }
                                } catch (Throwable ignored) {
                                }
                                text = idName;
                            } else if (clickable != null && clickable.getId() != View.NO_ID) {
                                Context context = ActivityProvider.getCurrentActivity();
                                int id = clickable.getId();

                                try {
                                    if (id != View.NO_ID) {
                                        idName = context.getResources().getResourceEntryName(id);
                                    }
                                } catch (Throwable ignored) {
                                }
                                text = idName;
                            }
                        }
                    }
                } else {
                    text = idName;
                }
            } else {
                text = idName;
            }
            // The path is clickablePath when anything in the chain is clickable and parents otherwise. The
            // fourth argument is true only when nothing was clickable.
            return new TouchInfo(
                    isClickable ? clickablePath.toString() : parents.toString(),
                    className,
                    text.toString(),
                    !isClickable,
                    hasIgnoredParent,
                    bounds,
                    isClickable ? clickableIndex : targetIndex
            );
        } catch (Exception e) {
            // After logging, control falls through to the empty result below.
            Logger.logThrowable("ViewsUtils", e);
        }
        return TouchInfo.empty();
    }

    /**
     * Adds String.hashCode of every non-empty TextView text below view, not counting view itself.
     * The sum wraps on int overflow and ignores order. Example: the texts "a" and "b" add 97 + 98
     * = 195.
     */
    public static void accumulateTextHash(View view, AtomicInteger hash) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TextView) {
                    CharSequence text = ((TextView) child).getText();
                    if (!TextUtils.isEmpty(text)) {
                        hash.addAndGet(text.toString().hashCode());
                    }
                }
                accumulateTextHash(child, hash);
            }
        }
    }

    /**
     * Returns the shown root views, each with its frame and LayoutParams, or an empty list. The
     * cached activity's window manager is read, not the one passed in, which is only checked for
     * null.
     */
    public static List<RootWindowInfo> getRootWindowInfos(Activity activity) {
        List<RootWindowInfo> roots;
        if (activity == null || activity.getWindowManager() == null) {
            return Collections.emptyList();
        }
        WindowRootsCache rootsCache = ActivityProvider.rootsCache;
        WindowRoots windowRoots = null;
        if (rootsCache != null) {
            Activity cachedActivity = (Activity) rootsCache.activity;
            if (cachedActivity != null) {
                windowRoots = (WindowRoots) rootsCache.roots;
                // Reflection runs only when some cached part is missing. After that, the cached
                // object is reused as is.
                if (windowRoots == null || windowRoots.global == null || windowRoots.roots == null || windowRoots.params == null) {
                    // re-read the global window manager state and cache it
                    Object global = ReflectionUtil.getFieldValue(cachedActivity.getWindowManager(), "mGlobal");
                    Object rootImpls = ReflectionUtil.getFieldValue(global, "mRoots");
                    Object params = ReflectionUtil.getFieldValue(global, "mParams");
                    windowRoots = new WindowRoots(global, rootImpls, params);
                    ActivityProvider.rootsCache.roots = windowRoots;
                }
            }
        }
        // No cache or no cached activity leaves windowRoots null, which gives no roots.
        if (windowRoots == null) {
            roots = Collections.emptyList();
        } else {
            List<?> viewRoots = (List<?>) windowRoots.roots;
            List<WindowManager.LayoutParams> layoutParams = (List) windowRoots.params;
            Object[] viewArray = viewRoots.toArray();
            // Both lists are read in parallel, so params entry i belongs to root i.
            WindowManager.LayoutParams[] layoutParamsArray = layoutParams.toArray(new WindowManager.LayoutParams[layoutParams.size()]);
            roots = new ArrayList<>();
            for (int i = 0; i < viewArray.length; i++) {
                View view = (View) ReflectionUtil.getFieldValue(viewArray[i], "mView");
                if (view == null) {
                    Logger.logDebugError("ViewsUtils", "null View stored as root in Global window manager, skipping");
                } else if (view.isShown()) {
                    Object viewRootImpl = ReflectionUtil.getFieldValue(viewArray[i], "mAttachInfo");
                    Integer windowTopOrNull = (Integer) ReflectionUtil.getFieldValue(viewRootImpl, "mWindowTop");
                    // Position comes from the attach info when present, otherwise from the view's
                    // own left and top. Size comes from mWinFrame, otherwise from the view.
                    int windowTop = windowTopOrNull == null ? view.getTop() : windowTopOrNull;
                    Integer windowLeftOrNull = (Integer) ReflectionUtil.getFieldValue(viewRootImpl, "mWindowLeft");
                    int windowLeft = windowLeftOrNull == null ? view.getLeft() : windowLeftOrNull;
                    Rect windowFrame = (Rect) ReflectionUtil.getFieldValue(viewArray[i], "mWinFrame");
                    int frameWidth = windowFrame == null ? view.getWidth() : windowFrame.width();
                    int frameHeight = windowFrame == null ? view.getHeight() : windowFrame.height();
                    Rect frame = new Rect(windowLeft, windowTop, windowLeft + frameWidth, windowTop + frameHeight);
                    // Without a window top, the frame is rebuilt from the on-screen location and
                    // the view's size, replacing the values computed above.
                    if (windowTopOrNull == null) {
                        int[] xy = new int[2];
                        view.getLocationOnScreen(xy);
                        frame = new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
                    }
                    roots.add(new RootWindowInfo(view, frame, layoutParamsArray[i]));
                }
            }
        }

        if (roots.isEmpty()) {
            return Collections.emptyList();
        }

        // Example: frames at (0, 63) and (40, 200) give offsets 0 and 63, which become (0, 0) and
        // (40, 137).
        int offsetX = Integer.MAX_VALUE;
        int offsetY = Integer.MAX_VALUE;
        {
            for (RootWindowInfo rootWindowInfo : roots) {
                Rect frame = rootWindowInfo.bounds;
                if (frame.top < offsetY) {
                    offsetY = frame.top;
                }
                if (frame.left < offsetX) {
                    offsetX = frame.left;
                }
            }
        }
        for (RootWindowInfo rootWindowInfo : roots) {
            rootWindowInfo.bounds.offset(-offsetX, -offsetY);
        }
        // For each TYPE_APPLICATION window except the last, the first later TYPE_BASE_APPLICATION
        // window is moved in front of it. Example: [A application, B other, C base] becomes [C, A,
        // B]. Because describeViewAt scans from the end, the base window is then tried last.
        if (roots.size() > 1) {
            {
                for (int i = 0; i < roots.size() - 1; i++) {
                    RootWindowInfo rootWindowInfo = roots.get(i);
                    if (rootWindowInfo.layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                        Activity ownerActivity = null;
                        Context context = rootWindowInfo.view.getContext();

                        // Unwraps ContextWrapper layers until an Activity is found, stopping at an
                        // Application or any other non-wrapper context.
                        while (context != null) {
                            if (context instanceof Activity) {
                                ownerActivity = (Activity) context;
                                break;
                            } else if (context instanceof ContextWrapper && !(context instanceof Application)) {
                                ContextWrapper contextWrapper = (ContextWrapper) context;
                                context = contextWrapper.getBaseContext();
                            } else {
                                break;
                            }
                        }

                        if (ownerActivity == null) {
                            // A window whose context chain reaches no Activity ends the
                            // reordering, and the list is returned as it stands.
                            return roots;
                        }
                        for (int j = i + 1; j < roots.size(); j++) {
                            RootWindowInfo laterWindow = roots.get(j);
                            if (laterWindow.layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                                roots.remove(laterWindow);
                                roots.add(i, laterWindow);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return roots;
    }

    /**
     * Compares by identity against weakly held views, so references that have been cleared never
     * match. A null target is false.
     */
    public static boolean isRegisteredView(View target) {
        if (target == null) {
            return false;
        }
        for (WeakReference<View> ref : (List<WeakReference<View>>) SdkController.registeredViews) {
            if (ref.get() == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Concatenates each root's hashCode in list order and hashes that string. Example: codes 12
     * and 345 give the hash of "12345". The value changes when roots are added, removed or
     * reordered. A null activity or window manager gives 0.
     */
    public static long getWindowsHash(Activity activity) {
        if (activity == null || activity.getWindowManager() == null) {
            return 0;
        }
        List<?> globalRoots = (List<?>) ReflectionUtil.getFieldValue(ReflectionUtil.getFieldValue(activity.getWindowManager(), "mGlobal"), "mRoots");
        Object[] roots = globalRoots.toArray();
        StringBuilder sb = new StringBuilder();
        for (Object root : roots) {
            sb.append(root.hashCode());
        }
        return sb.toString().hashCode();
    }

}
