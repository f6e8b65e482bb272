/*
 * Lets a WebView take part in nested scrolling as a child, so a scrolling parent can use vertical
 * drag distance before and after the page scrolls. Every NestedScrollingChild method forwards to a
 * NestedScrollingChildHelper, which holds the parent found by startNestedScroll. onTouchEvent
 * drives the sequence: it starts a vertical nested scroll on down, offers the delta to the parent
 * around WebView's own handling on each move, and stops on up or cancel. lastMotionY and
 * nestedYOffset carry the finger position and the parent's accumulated shift from event to event
 * within one gesture.
 */
package ru.ixviza.drhelp.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * Расширение стандартного [WebView], поддерживающее вложенную прокрутку.
 */
class NestedWebView(context: Context, set: AttributeSet?) :
    WebView(context, set, android.R.attr.webViewStyle), NestedScrollingChild {
    /**
     * Finger y of the previous event, less what the dispatches reported, so the next move measures
     * only new finger travel.
     */
    private var lastMotionY = 0
    /**
     * Total shift the dispatches reported during the current gesture; it is added to each copied
     * event so WebView sees a steady coordinate frame, and it is reset on ACTION_DOWN.
     */
    private var nestedYOffset = 0

    /**
     * Out-arrays reused by every dispatch call; only index 1, the y value, is read.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private val childHelper = NestedScrollingChildHelper(this)

    init {
        isNestedScrollingEnabled = true
    }

    /**
     * Each NestedScrollingChild method forwards to childHelper, which finds the parent on
     * startNestedScroll and routes the later calls to it.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // ViewCompat delegates to Lollipop's implementation of View.
        if (childHelper.isNestedScrollingEnabled)
            ViewCompat.stopNestedScroll(this)
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var result = false
        // A copy is passed to WebView so the event can be shifted by the parent's scroll without
        // changing the caller's event; the copy is recycled once handled.
        val trackedEv = MotionEvent.obtain(ev)
        // ev.action is compared whole, so actions that carry a pointer index, such as a second
        // finger going down, match no branch below; they are not passed to WebView and result
        // stays false.
        val action = ev.action
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0
        }

        val y = trackedEv.y.toInt()
        trackedEv.offsetLocation(0F, nestedYOffset.toFloat())

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                result = super.onTouchEvent(trackedEv)
                lastMotionY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                var consumedY = 0
                var deltaY = lastMotionY - y
                // Example: lastMotionY 520 and y 500 give deltaY 20; if the parent takes part, the
                // y values it wrote into the two arrays reduce deltaY and shift both the copy and
                // nestedYOffset.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1]
                    consumedY += scrollConsumed[1]
                    trackedEv.offsetLocation(0.0f, -scrollConsumed[1].toFloat())
                    nestedYOffset += scrollConsumed[1]
                }

                result = super.onTouchEvent(trackedEv)
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    consumedY += scrollConsumed[1]
                    trackedEv.offsetLocation(0.0f, scrollConsumed[1].toFloat())
                    nestedYOffset += scrollConsumed[1]
                    lastMotionY -= scrollConsumed[1]
                }
                // consumedY adds the y values read from scrollConsumed after both dispatches; for
                // example, y 500 with consumedY 8 sets lastMotionY to 492, the base for the next
                // move's delta.
                lastMotionY = y - consumedY
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                result = super.onTouchEvent(trackedEv)
                // Ends the nested scroll so the helper drops its parent until the next ACTION_DOWN
                // starts another.
                stopNestedScroll()
            }

        }
        trackedEv.recycle()
        return result
    }
}
