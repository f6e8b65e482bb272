/*
 * Works out which screen the user is on and records each change for the current activity request.
 * collectScreens is the entry point: it gathers the activity's root windows and lets detectPopups
 * turn an extra dialog or popup window into a MODAL or MENU screen. Otherwise it falls back to an
 * open DrawerLayout, a Navigation destination, the current page of a pager, or a visible fragment,
 * mostly found through reflection. All paths share currentScreen, whose id is compared so an
 * unchanged screen is not recorded twice, and reportScreen writes each new screen to the session
 * store.
 */
package userx;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.server.model.request.ScreenNameRequest;

public abstract class ScreenObserver {
    /**
     * The screen taken as current; its parent is the screen an overlay was opened over, which
     * detectPopups and collectScreens restore when the overlay goes away.
     */
    public static ScreenInfo currentScreen;
    /**
     * Class names never reported as fragment or destination screens; each single call on the set
     * is synchronized.
     */
    public static final Set ignoredClasses;
    /**
     * Wall-clock time the current popup window was first seen, or null; cleared only when at most
     * one root window remains.
     */
    public static AtomicLong lastPopupTime;
    /**
     * Last ignored class that was logged, so a run of the same class is logged once.
     */
    public static String lastIgnoredClass;
    /**
     * Starts false; while false, detectPopups is not run and isOverlayShown answers false.
     */
    public static final AtomicBoolean enabled;
    /**
     * Starts true; while false, the drawer and fragment checks are skipped.
     */
    public static final AtomicBoolean checkEnabled;
    
    /**
     * The steps run in a fixed order, popups, drawer, Navigation, then pager or visible fragment,
     * and most of them return once they settle the screen. The roots are appended to the caller's
     * popups list, so detectPopups also scans any entries the caller put there first.
     */
    public static void collectScreens(final Activity activity, final ArrayList popups) {
        if (!pro.userx.RecordingState.isRecordingAllowed()) {
            return;
        }
        final List roots = ViewUtils.getRootWindowInfos(activity);
        popups.addAll(roots);
        // Taken before detectPopups runs, so it can be compared with the state afterwards.
        final boolean overlayShown = isOverlayShown();
        // The parent is captured now because detectPopups may replace currentScreen with a copy of
        // that parent.
        final ScreenInfo previous = ScreenObserver.currentScreen;
        ScreenInfo parentScreen = null;
        if (previous != null) {
            parentScreen = previous.parent;
        }
        if (ScreenObserver.enabled.get()) {
            // An exception from popup detection is dropped so the later checks still run.
            try {
                detectPopups(popups);
            }
            catch (Exception ex) {}
        }
        final boolean overlayShownNow = isOverlayShown();
        // Example: a MODAL screen is current over an activity; once only one root window is left,
        // detectPopups restores the parent, isOverlayShown turns false, and a fresh copy of the
        // parent is reported here.
        if (overlayShown && !overlayShownNow && parentScreen != null) {
            // The overlay was closed: return to the screen below it
            final String id = parentScreen.id;
            final String label = parentScreen.label;
            final String className = parentScreen.className;
            final DeviceScreenType type = parentScreen.type;
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            ScreenObserver.currentScreen = new ScreenInfo(id, label, className, type, elapsedRealtime);
            reportScreen(ScreenObserver.currentScreen);
            return;
        }
        // While a dialog or popup menu is current, nothing below it is examined.
        if (overlayShownNow) {
            return;
        }
        if (ScreenObserver.checkEnabled.get()) {
            boolean drawerShown = false;
            if (!roots.isEmpty()) {
                // The class is looked up by name; when loadClass yields null the drawer check is
                // skipped.
                final Class drawerClass = ReflectionUtil.loadClass("androidx.drawerlayout.widget.DrawerLayout");
                if (drawerClass != null) {
                    final View drawer = ViewUtils.findViewByClass(((RootWindowInfo)roots.get(0)).view, drawerClass);
                    if (drawer != null) {
                        final Object visibleDrawer = ReflectionUtil.invokeMethod(drawer, "hasVisibleDrawer");
                        if (visibleDrawer != null && (boolean)visibleDrawer) {
                            final String name = drawerClass.getName();
                            // Example: a drawer view with id 42 gets
                            // androidx.drawerlayout.widget.DrawerLayout_42.
                            final String drawerId = name + "_" + drawer.getId();
                            if (ScreenObserver.currentScreen == null) {
                                final DeviceScreenType drawerType = DeviceScreenType.DRAWER_LAYOUT;
                                final long elapsedRealtime = SystemClock.elapsedRealtime();
                                ScreenInfo drawerScreen = new ScreenInfo(drawerId, null, name, drawerType, elapsedRealtime);
                                ScreenObserver.currentScreen = drawerScreen;
                                reportScreen(drawerScreen);
                            }
                            else if (!ScreenObserver.currentScreen.id.equals(drawerId)) {
                                final DeviceScreenType drawerType = DeviceScreenType.DRAWER_LAYOUT;
                                final long elapsedRealtime = SystemClock.elapsedRealtime();
                                final ScreenInfo screenInfo = new ScreenInfo(drawerId, null, name, drawerType, elapsedRealtime);
                                screenInfo.sameScreen = isSameScreen(ScreenObserver.currentScreen, screenInfo);
                                ScreenObserver.currentScreen = screenInfo;
                                reportScreen(screenInfo);
                            }
                            // Set even when the drawer is already the current screen, so an open
                            // drawer keeps stopping the fragment checks.
                            drawerShown = true;
                        }
                    }
                }
            }
            if (drawerShown) {
                return;
            }
        }
        if (!ScreenObserver.checkEnabled.get()) {
            return;
        }
        final Object fragmentManager = fragments.FragmentsDataHolder.fragmentManager;
        if (fragmentManager == null) {
            return;
        }
        final Object fragments = ReflectionUtil.invokeMethod(fragmentManager, "getFragments");
        if (!(fragments instanceof List)) {
            return;
        }
        final List<Object> list = (List<Object>)fragments;
        if (list.isEmpty()) {
            return;
        }
        final Object lastFragment = list.get(list.size() - 1);
        // Navigation component: use the current destination
        final Object navController = ReflectionUtil.getFieldValue(lastFragment, "mNavController");
        if (navController != null) {
            final Object destination = ReflectionUtil.invokeMethod(navController, "getCurrentDestination");
            if (destination != null) {
                final Object destinationClass = ReflectionUtil.getFieldValue(destination, "mClassName");
                if (destinationClass != null) {
                    final String className = (String)destinationClass;
                    // An ignored destination class does not end the method; detection falls
                    // through to the pager checks.
                    if (!isIgnoredClass(className)) {
                        final Object destinationId = ReflectionUtil.getFieldValue(destination, "mId");
                        final Object destinationLabel = ReflectionUtil.getFieldValue(destination, "mLabel");
                        final StringBuilder sb = new StringBuilder();
                        sb.append("NavHostFragment_").append(className);
                        // Example: class com.example.HomeFragment with mId 7 gives
                        // NavHostFragment_com.example.HomeFragment7, with no separator before the
                        // id; a null mId adds nothing.
                        sb.append((destinationId == null) ? "" : Integer.valueOf((int)destinationId));
                        final String screenId = sb.toString();
                        String label = null;
                        if (destinationLabel != null) {
                            label = (String)destinationLabel;
                        }
                        final DeviceScreenType screenType = DeviceScreenType.FRAGMENT;
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        changeScreen(new ScreenInfo(screenId, label, className, screenType, elapsedRealtime));
                        return;
                    }
                }
            }
        }
        // View pager: use the object of the current page
        Object screenObject = null;
        // Stays true once a current item is found, even if no page matches it; screenObject then
        // stays null and nothing is reported.
        boolean hasPager = true;
        final Object container = ReflectionUtil.getFieldValue(lastFragment, "mContainer");
        final Object currentItem = (container != null) ? ReflectionUtil.getFieldValue(container, "mCurItem") : null;
        if (currentItem != null) {
            final int intValue = (int)currentItem;
            final Object items = ReflectionUtil.getFieldValue(container, "mItems");
            if (items != null && items instanceof List) {
                for (final Object item : (List<Object>)items) {
                    final Object position = ReflectionUtil.getFieldValue(item, "position");
                    if (position != null && intValue == (int)position) {
                        final Object pageObject = ReflectionUtil.getFieldValue(item, "object");
                        if (pageObject != null) {
                            screenObject = pageObject;
                        }
                        break;
                    }
                }
            }
        }
        else {
            // Without a pager the last fragment is the fallback, replaced below by the first
            // fragment in list order whose isVisible returns true.
            screenObject = lastFragment;
            hasPager = false;
        }
        if (!hasPager && list.size() > 0) {
            for (final Object candidate : list) {
                final Object visible = ReflectionUtil.invokeMethod(candidate, "isVisible");
                if (visible != null && (boolean)visible) {
                    screenObject = candidate;
                    break;
                }
            }
        }
        if (screenObject == null || isIgnoredClass(screenObject.getClass().getName())) {
            return;
        }
        // The id is whatever toString returns, so a screen object whose text matches the current
        // id is not reported again.
        final String screenId = screenObject.toString();
        final String name = screenObject.getClass().getName();
        final DeviceScreenType screenType = DeviceScreenType.FRAGMENT;
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final ScreenInfo screenInfo = new ScreenInfo(screenId, null, name, screenType, elapsedRealtime);
        changeScreen(screenInfo);
    }
    
    /**
     * With no current screen, currentId is null and equals(null) is false, so the first screen is
     * recorded; otherwise only a new id is. screenInfo.id must not be null.
     */
    public static void changeScreen(final ScreenInfo screenInfo) {
        final String currentId = (ScreenObserver.currentScreen != null) ? ScreenObserver.currentScreen.id : null;
        if (!screenInfo.id.equals(currentId)) {
            screenInfo.sameScreen = isSameScreen(ScreenObserver.currentScreen, screenInfo);
            ScreenObserver.currentScreen = screenInfo;
            reportScreen(screenInfo);
        }
    }
    
    /**
     * The debug line is written only when the ignored class differs from the last one logged, so
     * repeated polls of the same screen log it once.
     */
    public static boolean isIgnoredClass(final String className) {
        final boolean contains = ScreenObserver.ignoredClasses.contains(className);
        if (contains && !kotlin.jvm.internal.Intrinsics.areEqual(ScreenObserver.lastIgnoredClass, className)) {
            ScreenObserver.lastIgnoredClass = className;
            Logger.debug("DeviceScreenObserverService", "Ignore screen with class: ".concat(className));
        }
        return contains;
    }
    
    /**
     * Within 500 ms, two screens are the same exactly when both or neither is an overlay
     * (DRAWER_LAYOUT, MENU or MODAL); further apart, only an equal class name counts. Example: a
     * FRAGMENT at 1000 and an ACTIVITY at 1300 are the same; a MODAL at 1300 after that FRAGMENT
     * is not; at 2000 only a matching className makes them the same.
     */
    public static boolean isSameScreen(final ScreenInfo previous, final ScreenInfo next) {
        if (previous != null) {
            if (Math.abs(next.timestamp - previous.timestamp) <= 500L) {
                final boolean firstIsOverlay = DeviceScreenType.DRAWER_LAYOUT == previous.type || DeviceScreenType.MENU == previous.type || DeviceScreenType.MODAL == previous.type;
                final boolean secondIsOverlay = DeviceScreenType.DRAWER_LAYOUT == next.type || DeviceScreenType.MENU == next.type || DeviceScreenType.MODAL == next.type;
                return firstIsOverlay == secondIsOverlay;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(previous.className, next.className)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * With more than one root window, the first dialog with a TextView or the first popup shown
     * over 100 ms becomes current, with the screen below as parent. With one or none, the popup
     * timer is cleared and the current screen's parent is restored without a report;
     * collectScreens reports that return.
     */
    public static void detectPopups(final ArrayList list) {
        AtomicInteger viewHash = null;
        boolean popupSettled = true;
        if (list.size() > 1) {
            String title = null;
            DeviceScreenType type = null;
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final RootWindowInfo target = (RootWindowInfo)iterator.next();
                final Rect bounds = target.bounds;
                // Windows touching the left or top screen edge are skipped, which passes over a
                // window starting at 0,0.
                if (bounds.left <= 0 || bounds.top <= 0) {
                    continue;
                }
                final View root = target.view;
                if (!root.getClass().getName().toLowerCase().contains("PopupWindow".toLowerCase())) {
                    // A dialog window: its first text view gives the title
                    final Object window = ReflectionUtil.getFieldValue(root, "mWindow");
                    if (window != null) {
                        final View decorView = ((Window)window).getDecorView();
                        if (decorView != null) {
                            final View textView = ViewUtils.findViewByClass(decorView, TextView.class);
                            if (textView != null) {
                                type = DeviceScreenType.MODAL;
                                title = ((TextView)textView).getText().toString();
                                viewHash = new AtomicInteger(0);
                                ViewUtils.accumulateTextHash(decorView, viewHash);
                                break;
                            }
                        }
                    }
                    continue;
                }
                // A popup window is reported only after it has been seen for more than 100 ms
                final long currentTimeMillis = System.currentTimeMillis();
                // Example: first seen at 10000 ms, a popup is held back at 10050 and reported at
                // 10150, since only a gap above 100 ms counts.
                final AtomicLong firstSeen = ScreenObserver.lastPopupTime;
                if (firstSeen == null) {
                    ScreenObserver.lastPopupTime = new AtomicLong(currentTimeMillis);
                    popupSettled = false;
                }
                else if (currentTimeMillis - firstSeen.get() <= 100L) {
                    popupSettled = false;
                }
                if (popupSettled) {
                    type = DeviceScreenType.MENU;
                    viewHash = new AtomicInteger(0);
                    ViewUtils.accumulateTextHash(root, viewHash);
                    title = "PopupMenu";
                }
                // Only the first popup window is looked at; an unsettled one leaves title null, so
                // nothing changes this call.
                break;
            }
            if (viewHash != null && viewHash.get() == 0) {
                return;
            }
            if (title != null) {
                // Example: a hash of 12345 gives AlertDialog_12345 for a dialog and Popup_12345
                // for a popup; the id is also used as the class name.
                final String id = new StringBuilder().append(DeviceScreenType.MODAL == type ? "AlertDialog" : "Popup").append("_").append(viewHash.get()).toString();
                final ScreenInfo current = ScreenObserver.currentScreen;
                final ScreenInfo screenInfo;
                if (current == null) {
                    screenInfo = new ScreenInfo(id, title, id, type, SystemClock.elapsedRealtime());
                }
                else {
                    if (current.id.equals(id)) {
                        return;
                    }
                    final ScreenInfo previous = ScreenObserver.currentScreen;
                    // An overlay opened over another overlay takes that one's parent, so stacked
                    // overlays share one parent instead of forming a chain.
                    final ScreenInfo parent = (previous.parent != null) ? previous.parent : previous;
                    screenInfo = new ScreenInfo(id, title, id, type, parent, SystemClock.elapsedRealtime());
                    screenInfo.sameScreen = isSameScreen(ScreenObserver.currentScreen, screenInfo);
                }
                ScreenObserver.currentScreen = screenInfo;
                reportScreen(screenInfo);
            }
            return;
        }
        ScreenObserver.lastPopupTime = null;
        final ScreenInfo current = ScreenObserver.currentScreen;
        if (current != null) {
            final ScreenInfo parent = current.parent;
            if (parent != null) {
                // A parent with a null type comes back as ACTIVITY, with a fresh timestamp.
                ScreenObserver.currentScreen = new ScreenInfo(parent.id, parent.label, parent.className, (parent.type == null) ? DeviceScreenType.ACTIVITY : parent.type, SystemClock.elapsedRealtime());
            }
        }
    }
    
    /**
     * DRAWER_LAYOUT does not count here, unlike in isSameScreen.
     */
    public static boolean isOverlayShown() {
        return ScreenObserver.enabled.get() && ScreenObserver.currentScreen != null && (DeviceScreenType.MODAL == ScreenObserver.currentScreen.type || DeviceScreenType.MENU == ScreenObserver.currentScreen.type);
    }
    
    /**
     * Without a current activity request nothing is stored; the log line is written either way.
     */
    public static void reportScreen(final ScreenInfo screenInfo) {
        Logger.debug("DeviceScreenObserverService", "screen changed: " + new JsonSerializer().toJson(screenInfo));
        final ActivityRequest currentActivityRequest = SdkController.currentActivityRequest;
        if (currentActivityRequest == null) {
            Logger.debug("DeviceScreenObserverService", "ActivityRequest is null!");
            return;
        }
        final ScreenNameRequest screenNameRequest = new ScreenNameRequest(currentActivityRequest.getUniqueId(), screenInfo.className, screenInfo.label, screenInfo.timestamp, screenInfo.type, screenInfo.custom, screenInfo.sameScreen);
        // Appended under a key holding the request's unique id, so each activity request keeps
        // its screens in order.
        SessionFileStore.appendData(screenNameRequest, "screen_name" + currentActivityRequest.getUniqueId());
        SessionFileStore.saveActivity(currentActivityRequest);
    }
    
    static {
        currentScreen = null;
        ignoredClasses = Collections.synchronizedSet(new HashSet());
        lastPopupTime = null;
        lastIgnoredClass = null;
        // Popup detection starts off and must be switched on through enabled.
        enabled = new AtomicBoolean(false);
        checkEnabled = new AtomicBoolean(true);
    }
}
