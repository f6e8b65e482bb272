@file:JvmName("ViewExtensions")

package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import mappers.ViewHelpers

/** Tints the drawable with a colour resource and, if given, an alpha of 0..255. */
fun Drawable.tint(context: Context, colorRes: Int, alpha: Int?): Drawable =
    ViewHelpers.tintDrawable(this, context, colorRes, alpha)

/** A drawable resource tinted like tint(); null if the resource has no drawable. */
fun tintedDrawable(drawableRes: Int, context: Context, colorRes: Int, alpha: Int?): Drawable? =
    ContextCompat.getDrawable(context, drawableRes)?.tint(context, colorRes, alpha)

/** Inflates a layout with this group as its parent. */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
