package ru.ixviza.drhelp.presentation.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * Drags on the app bar itself are refused while fixed is true, so the bar moves only through
 * nested scrolling of its content.
 */
class FixedAppBarBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs) {
    val fixed = true

    init {
        // Dragging the app bar is allowed only when it is not fixed
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = !fixed
        })
    }
}
