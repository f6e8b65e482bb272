/*
 * Wraps an activity window's Window.Callback to watch touches and system keys, then passes each
 * call on to the wrapped callback. A tracked touch-down starts a per-pointer track of screen
 * points and delays captures by 150 ms; moves extend every track, and lifting a pointer removes
 * its track and reports it as a click or a swipe. Moves also measure scroll speed and push back
 * the next allowed capture time. The lock guards track changes, and the static instance lets
 * isTouchInProgress read the most recently built wrapper.
 */
package userx;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class TouchWindowCallback implements Window.Callback {
   /**
    * Searched for a WebView while move speed is judged.
    */
   public final Activity activity;
   /**
    * May be null; dispatch methods then answer false or null and the void ones do nothing.
    */
   public final Window.Callback callback;
   /**
    * Tracks are indexed by pointer index. Down adds and up removes at the action index, so the
    * order matches the event's pointer order. Cancel drops them all.
    */
   public final List pointerTracks;
   /**
    * Held by dispatchTouchEvent while a track is added, extended, or removed and reported.
    */
   public final ReentrantLock lock;
   /**
    * Wall-clock time of the previous move, 0 before the first, so the first move's speed comes out
    * near zero.
    */
   public long lastMoveTime;
   /**
    * View-relative position of the first pointer at the previous move.
    */
   public float lastX;
   public float lastY;
   /**
    * The most recently constructed wrapper.
    */
   public static TouchWindowCallback instance;

   public TouchWindowCallback(Activity activity, Window.Callback callback) {
      super();
      this.pointerTracks = Collections.synchronizedList(new ArrayList());
      this.lock = new ReentrantLock();
      this.lastMoveTime = 0L;
      this.lastX = 0.0F;
      this.lastY = 0.0F;
      this.activity = activity;
      this.callback = callback;
      instance = this;
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      boolean result = false;
      int action = ev.getActionMasked();
      // DOWN and POINTER_DOWN each start a new track with one point.
      if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
         && SdkController.instance.settings.trackTouches) {
         // Example: with two pointers down and a new one landing at action index 1, its track is
         // inserted at 1 and the former second track moves to 2.
         int pointerIndex = ev.getActionIndex();

         try {
            this.lock.lock();
            
            TouchPoint touchPoint = toScreenPoint(ev, pointerIndex);
            PointerTrack pointerTrack = new PointerTrack(pointerIndex);
            pointerTrack.points.add(new TouchPoint(touchPoint.x, touchPoint.y, SystemClock.elapsedRealtime()));
            this.pointerTracks.add(pointerIndex, pointerTrack);
            SdkController.instance
               .captureTask
               .nextAllowedTime.set(SystemClock.elapsedRealtime() + 150L);
         } catch (Exception e) {
            Logger.error("WindowCallback", e);
         } finally {
            this.lock.unlock();
            
         }
      } else if (action == MotionEvent.ACTION_MOVE) {
         // Speed is pixels per millisecond of the first pointer's view-relative position. Example:
         // 30 px in 100 ms is 0.3, above the 0.2 threshold.
         long now = System.currentTimeMillis();
         float x = ev.getX();
         float y = ev.getY();
         long moveTime = now - this.lastMoveTime;
         float moveX = x - this.lastX;
         float moveY = y - this.lastY;
         // Two moves in the same millisecond divide by zero: Infinity, counted as fast, or NaN
         // with no movement, counted as slow.
         double speed = Math.sqrt(moveX * moveX + moveY * moveY) / moveTime;
         this.lastMoveTime = System.currentTimeMillis();
         this.lastX = ev.getX();
         this.lastY = ev.getY();
         // A fast move blocks captures when capture during scroll is off, or when the activity
         // holds a WebView and WebViewMasker is not active.
         boolean isFastMove = !SdkController.instance.settings.captureDuringScroll
            && speed > 0.2;
         boolean isWebFastMove = !WebViewMasker.active.get()
            && WebViewMasker.findWebView(this.activity) != null
            && speed > 0.2;
         if (isFastMove || isWebFastMove) {
            // The WebView case takes the longer delay, 700 ms instead of 400 ms.
            long delay = isWebFastMove ? 700L : 400L;
            SdkController.instance
               .captureTask
               .nextAllowedTime.set(SystemClock.elapsedRealtime() + delay);
         }

         if (SdkController.instance.settings.trackTouches) {
            try {
               this.lock.lock();
               
               int pointerCount = ev.getPointerCount();

               // Pointer i's point goes to track i; if there are fewer tracks than pointers, get
               // throws, the error is logged and the remaining points of this event are dropped.
               for(int i = 0; i < pointerCount; ++i) {
                  TouchPoint touchPoint = toScreenPoint(ev, i);
                  PointerTrack pointerTrack = (PointerTrack)this.pointerTracks
                     .get(i);
                  pointerTrack.points.add(new TouchPoint(
                     touchPoint.x, touchPoint.y, SystemClock.elapsedRealtime()
                  ));
               }
            } catch (Exception e) {
               Logger.error("WindowCallback", e);
            } finally {
               this.lock.unlock();
               
            }
         }
      } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
         && SdkController.instance.settings.trackTouches) {
         int endPointerIndex = ev.getActionIndex();

         try {
            this.lock.lock();
            
            // The track leaves the list before it is reported, so isTouchInProgress no longer sees
            // it.
            PointerTrack pointerTrack = (PointerTrack)this.pointerTracks.remove(endPointerIndex);
            pointerTrack.finished = true;
            reportTouchGesture(pointerTrack);
         } catch (Exception e) {
            Logger.error("WindowCallback", e);
         } finally {
            this.lock.unlock();
            
         }
      } else if (action == MotionEvent.ACTION_CANCEL) {
         // The gesture ends without a touch to report.
         this.pointerTracks.clear();
      }

      // Every touch event reaches the wrapped callback after tracking, and its answer is returned.
      if (this.callback != null) {
         result = this.callback.dispatchTouchEvent(ev);
      }

      return result;
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      // Only key-up is logged.
      if (SdkController.instance.settings.trackSystemKeys
         && event.getAction() == KeyEvent.ACTION_UP) {
         if (SdkController.instance.settings.trackSystemKeys
            && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Logger.debug("SystemEventsService", "onSystemKeyClicked: KEYCODE_BACK");
            SystemEventsService.lastBackPressed.set(System.currentTimeMillis());
            UserXInitializer.instance
               .logEvent("SYSTEM_EVENT", "KEY_PRESSED", "BACK");
         } else if (SdkController.instance.settings.trackSystemKeys
            && event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger.debug(
               "SystemEventsService", "onSystemKeyClicked: KEYCODE_VOLUME_UP"
            );
            UserXInitializer.instance
               .logEvent("SYSTEM_EVENT", "KEY_PRESSED", "VOLUME_UP");
         } else if (SdkController.instance.settings.trackSystemKeys
            && event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger.debug(
               "SystemEventsService",
               "onSystemKeyClicked: KEYCODE_VOLUME_DOWN"
            );
            UserXInitializer.instance
               .logEvent("SYSTEM_EVENT", "KEY_PRESSED", "VOLUME_DOWN");
         }
      }

      // Key events are forwarded whether or not they were logged.
      return this.callback != null && this.callback.dispatchKeyEvent(event);
   }

   /**
    * From here through onSearchRequested(SearchEvent), each method only forwards to the wrapped
    * callback, answering false or null, or doing nothing, when there is none.
    */
   @Override
   public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
      return this.callback != null && this.callback.dispatchKeyShortcutEvent(event);
   }

   @Override
   public final boolean dispatchTrackballEvent(MotionEvent event) {
      return this.callback != null && this.callback.dispatchTrackballEvent(event);
   }

   @Override
   public final boolean dispatchGenericMotionEvent(MotionEvent event) {
      return this.callback != null && this.callback.dispatchGenericMotionEvent(event);
   }

   @Override
   public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
      return this.callback != null && this.callback.dispatchPopulateAccessibilityEvent(event);
   }

   @Override
   public final View onCreatePanelView(int featureId) {
      return this.callback == null ? null : this.callback.onCreatePanelView(featureId);
   }

   @Override
   public final boolean onCreatePanelMenu(int featureId, Menu menu) {
      return this.callback != null && this.callback.onCreatePanelMenu(featureId, menu);
   }

   @Override
   public final boolean onPreparePanel(int featureId, View view, Menu menu) {
      return this.callback != null && this.callback.onPreparePanel(featureId, view, menu);
   }

   @Override
   public final boolean onMenuOpened(int featureId, Menu menu) {
      return this.callback != null && this.callback.onMenuOpened(featureId, menu);
   }

   @Override
   public final boolean onMenuItemSelected(int featureId, MenuItem item) {
      return this.callback != null && this.callback.onMenuItemSelected(featureId, item);
   }

   @Override
   public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
      if (this.callback != null) {
         this.callback.onWindowAttributesChanged(attrs);
      }
   }

   @Override
   public final void onContentChanged() {
      if (this.callback != null) {
         this.callback.onContentChanged();
      }
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      if (this.callback != null) {
         this.callback.onWindowFocusChanged(hasFocus);
      }
   }

   @Override
   public final void onAttachedToWindow() {
      if (this.callback != null) {
         this.callback.onAttachedToWindow();
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      if (this.callback != null) {
         this.callback.onDetachedFromWindow();
      }
   }

   @Override
   public final void onPanelClosed(int featureId, Menu menu) {
      if (this.callback != null) {
         this.callback.onPanelClosed(featureId, menu);
      }
   }

   @Override
   public final boolean onSearchRequested() {
      return this.callback != null && this.callback.onSearchRequested();
   }

   @Override
   public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
      return this.callback == null
         ? null
         : this.callback.onWindowStartingActionMode(callback);
   }

   @Override
   public final void onActionModeStarted(ActionMode mode) {
      if (this.callback != null) {
         this.callback.onActionModeStarted(mode);
      }
   }

   @Override
   public final void onActionModeFinished(ActionMode mode) {
      if (this.callback != null) {
         this.callback.onActionModeFinished(mode);
      }
   }

   @Override
   public final ActionMode onWindowStartingActionMode(
      ActionMode.Callback callback, int type
   ) {
      return this.callback != null
         ? this.callback.onWindowStartingActionMode(callback, type)
         : null;
   }

   @Override
   public final boolean onSearchRequested(SearchEvent searchEvent) {
      return this.callback != null && this.callback.onSearchRequested(searchEvent);
   }

   /**
    * Sums the distance between each pair of consecutive points, each step truncated to an int.
    * Example: (0,0), (6,8), (12,16) gives 10 + 10 = 20, at least 15, so a swipe; a track holding
    * only its down point sums to 0 and is a click.
    */
   public static void reportTouchGesture(PointerTrack gesture) {
      List points = gesture.points;
      try {
         int size = points.size();
         int moveDistance = 0;

         for(int i = 0; i < size; ++i) {
            int j = i + 1;
            if (j < size) {
               TouchPoint p1 = (TouchPoint)points.get(i);
               TouchPoint p2 = (TouchPoint)points.get(j);
               int slideY = p2.y - p1.y;
               int slideX = p2.x - p1.x;
               moveDistance += (int)Math.sqrt(slideX * slideX + slideY * slideY);
            }
         }

         // A gesture that moved at least 15 px in total is a swipe
         boolean isSwipe = moveDistance >= 15.0F;

         // A track with no points throws here; any Throwable is logged and no event is sent.
         TouchPoint startPoint = (TouchPoint)points.get(0);
         // The view is looked up at the start point, not where the finger lifted.
         TouchInfo touchInfo = ViewUtils.describeViewAt(null, startPoint.x, startPoint.y, isSwipe);
         if (isSwipe) {
            Logger.debug("WindowCallback", "Send SWIPE");
            UserXInitializer.instance.eventQueue.put(new pro.userx.ActivityEvent(SdkController.currentActivityRequest, pro.userx.EventType.SWIPE, gesture, touchInfo));
            // Only swipes push back the next capture.
            SdkController.instance.captureTask.nextAllowedTime.set(SystemClock.elapsedRealtime() + 150L);
         } else {
            Logger.debug("WindowCallback", "Send CLICK");
            UserXInitializer.instance.eventQueue.put(new pro.userx.ActivityEvent(SdkController.currentActivityRequest, pro.userx.EventType.CLICK, gesture, touchInfo));
         }
      } catch (Throwable e) {
         Logger.error("WindowCallback", e);
      }

   }

   /**
    * Pointer 0 uses raw screen coordinates; any other pointer's view-relative position is offset
    * by the bounds of the current activity's last root window. Example: pointer 1 at (100, 200) in
    * a window whose bounds start at (0, 63) gives (100, 263).
    */
   public static TouchPoint toScreenPoint(MotionEvent ev, int pointerIndex) {
      if (pointerIndex == 0) {
         return new TouchPoint((int)ev.getRawX(), (int)ev.getRawY());
      } else {
         Activity activity = activities.ActivityProvider.getCurrentActivity();
         List windowRoots = ViewUtils.getRootWindowInfos(activity);
         // With no root windows the index is -1 and get throws; the callers in dispatchTouchEvent
         // catch and log it.
         Rect rect = ((RootWindowInfo)windowRoots.get(windowRoots.size() - 1)).bounds;
         return new TouchPoint((int)ev.getX(pointerIndex) + rect.left, (int)ev.getY(pointerIndex) + rect.top);
      }
   }

   /**
    * True when some unfinished track has other than exactly one point; a touch still holding only
    * its down point does not count.
    */
   public static boolean isTouchInProgress() {
      TouchWindowCallback current = instance;
      if (current != null && current.pointerTracks != null) {
         for (PointerTrack pointerTrack : (List<PointerTrack>)current.pointerTracks) {
            if (!pointerTrack.finished) {
               ArrayList points = pointerTrack.points;
               if (points != null && points.size() != 1) {
                  return true;
               }
            }
         }
      }
      return false;
   }
}
