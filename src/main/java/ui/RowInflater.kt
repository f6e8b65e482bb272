package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflating the list rows. */
object RowInflater {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutRes: Int, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, attachToRoot)
}
