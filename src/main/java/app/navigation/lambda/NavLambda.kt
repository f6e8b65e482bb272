/*
 * Runs one of many single-argument callbacks, picked by the integer `kind` given at construction,
 * so one class can stand in for many small function objects. `invoke` casts its argument to the
 * type that kind expects. It then either returns a derived value or sets fields on a builder and
 * returns Unit. The helper methods hold the logic that several kinds share. The companion object
 * keeps ready-made instances; `kind` is their only state, so they can be shared freely.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.navigation.lambda

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.q0_2
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as ClassDescriptor
import flow.AnimBuilder
import androidx.navigation.NavGraph
import flow.NavOptionsBuilder
import flow.PopUpToBuilder
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import prefs.Key
import reflection.Signatures
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import ru.ixviza.drhelp.R
import storage.Query
import storage.Store

/**
 * Single-argument callbacks; [kind] selects which one this instance runs.
 */
class NavLambda(@JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Goes down one wrapper layer only, so a context wrapped twice gives back the inner wrapper,
     * not the innermost context. A context that is not a ContextWrapper gives null. Kinds 3 and 4
     * behave the same.
     */
    fun baseContext(context: Context): Context? {
        when (kind) {
            3 -> return if (context is ContextWrapper) context.baseContext else null
            else -> return if (context is ContextWrapper) context.baseContext else null
        }
    }

    /**
     * Kinds 7 and 8 give the parent only when this destination is its start. For example, a
     * destination with id 5 in a graph whose start is 5 gives the graph, and a start of 6 gives
     * null. Kind 9 gives the parent with no check. Kind 10, and any other kind, looks up a graph's
     * start node with parent search enabled.
     */
    fun relatedDestination(destination: NavDestination): NavDestination? {
        when (kind) {
            7 -> {
                // The parent graph, but only when this destination is its start destination
                val parent = destination.parent
                return if (parent != null && parent.startDestination == destination.id) destination.parent else null
            }
            8 -> {
                val parent = destination.parent
                return if (parent != null && parent.startDestination == destination.id) destination.parent else null
            }
            9 -> return destination.parent
            else -> {
                // The start destination of a graph, or null for plain destinations
                return if (destination is NavGraph) destination.findNode(destination.startDestination, true) else null
            }
        }
    }

    /**
     * Both kinds render the parameter's type in the same way with ReflectionObjectRenderer.
     */
    fun renderParameterType(parameter: ValueParameterDescriptor): CharSequence {
        when (kind) {
            26 -> return ReflectionObjectRenderer.renderType((parameter as ValueDescriptor).type)
            else -> return ReflectionObjectRenderer.renderType((parameter as ValueDescriptor).type)
        }
    }

    /**
     * Kind 1 expects a Key key and gives a two-space-indented "  name = value" line. Every other
     * kind needs a String key, and any other key type throws ClassCastException.
     */
    fun formatEntry(entry: Map.Entry<*, *>): String {
        when (kind) {
            1 -> return "  " + (entry.key as Key).name + " = " + entry.value
            else -> {
                val key = entry.key as String
                val value = entry.value
                // Arrays are printed through contentToString so the output shows their elements,
                // not an identity string: "ids" with IntArray(1, 2) gives "ids=[1, 2]". A null
                // value gives "ids=null".
                return key + "=" + when (value) {
                    is BooleanArray -> value.contentToString()
                    is CharArray -> value.contentToString()
                    is ByteArray -> value.contentToString()
                    is ShortArray -> value.contentToString()
                    is IntArray -> value.contentToString()
                    is FloatArray -> value.contentToString()
                    is LongArray -> value.contentToString()
                    is DoubleArray -> value.contentToString()
                    is Array<*> -> value.contentToString()
                    else -> value.toString()
                }
            }
        }
    }

    /**
     * Each cast throws ClassCastException when the argument does not match what the kind expects.
     * Kinds with no branch of their own fall to the last branch and are formatted as String-keyed
     * entries.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> return emptyList<Any?>()
            1 -> return formatEntry(o as Map.Entry<*, *>)
            2 -> return q0_2()
            3 -> return baseContext(o as Context)
            4 -> return baseContext(o as Context)
            // Setting both resources to 0 turns off the enter and exit animations for the
            // navigation being built.
            5 -> {
                val anim = o as AnimBuilder
                anim.enter = 0
                anim.exit = 0
                return Unit
            }
            6 -> {
                (o as PopUpToBuilder).inclusive = true
                return Unit
            }
            7 -> return relatedDestination(o as NavDestination)
            8 -> return relatedDestination(o as NavDestination)
            9 -> return relatedDestination(o as NavDestination)
            10 -> return relatedDestination(o as NavDestination)
            11 -> {
                val parent = (o as View).parent
                return if (parent is View) parent else null
            }
            // The view tag may hold either the controller itself or a WeakReference to it. A
            // cleared reference or any other tag gives null.
            12 -> {
                var tag = (o as View).getTag(R.id.nav_controller_view_tag)
                if (tag is WeakReference<*>) {
                    tag = tag.get()
                } else if (tag !is NavController) {
                    return null
                }
                return tag as NavController?
            }
            13 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                return Unit
            }
            // Kinds 14 to 19 have no companion instance, so callers must build them with
            // NavLambda(n).
            14 -> return (o as Store).read()
            15 -> return (o as Store).readAll()
            16 -> return (o as Store).readKey()
            // Kinds 17, 20 and 21 ignore their argument.
            17 -> return null
            18 -> return (o as Query).result()
            19 -> return (o as Query).size()
            20 -> return Unit
            21 -> return Unit
            // Gives the descriptor string of the method's return type, not its simple name.
            22 -> return ReflectClassUtilKt.getDesc((o as Method).returnType)
            23 -> {
                val type = o as Class<*>
                val name: String
                when (kind) {
                    23 -> name = ReflectClassUtilKt.getDesc(type)
                    else -> name = ReflectClassUtilKt.getDesc(type)
                }
                return name
            }
            // Joins the debug rendering and the signature with " | " so both appear on one line.
            24 -> {
                val descriptor = o as ClassDescriptor
                return DescriptorRenderer.DEBUG_TEXT.render(descriptor) + " | " + Signatures.signatureOf(descriptor).asString()
            }
            25 -> {
                val descriptor = o as PropertyDescriptor
                return DescriptorRenderer.DEBUG_TEXT.render(descriptor) + " | " + Signatures.propertySignatureOf(descriptor).asString()
            }
            26 -> return renderParameterType(o as ValueParameterDescriptor)
            27 -> return renderParameterType(o as ValueParameterDescriptor)
            28 -> {
                val type = o as Class<*>
                val name: String
                when (kind) {
                    23 -> name = ReflectClassUtilKt.getDesc(type)
                    else -> name = ReflectClassUtilKt.getDesc(type)
                }
                return name
            }
            else -> return formatEntry(o as Map.Entry<*, *>)
        }
    }

    /**
     * Covers only some kinds; kinds 14 to 19 and 21 must be built directly.
     */
    companion object {
        @JvmField val EMPTY_LIST = NavLambda(0)
        @JvmField val PREFERENCE_ENTRY = NavLambda(1)
        @JvmField val STATE_VIEW_MODEL_INITIALIZER = NavLambda(2)
        @JvmField val UNWRAP_CONTEXT = NavLambda(3)
        @JvmField val BASE_CONTEXT = NavLambda(4)
        @JvmField val NO_ANIMATION = NavLambda(5)
        @JvmField val POP_UP_TO_INCLUSIVE = NavLambda(6)
        @JvmField val START_PARENT = NavLambda(7)
        @JvmField val START_PARENT_GRAPH = NavLambda(8)
        @JvmField val PARENT_DESTINATION = NavLambda(9)
        @JvmField val START_DESTINATION = NavLambda(10)
        @JvmField val PARENT_VIEW = NavLambda(11)
        @JvmField val VIEW_NAV_CONTROLLER = NavLambda(12)
        @JvmField val SINGLE_TOP = NavLambda(13)
        @JvmField val IGNORE_INT = NavLambda(20)
        @JvmField val METHOD_RETURN_TYPE_NAME = NavLambda(22)
        @JvmField val CLASS_NAME = NavLambda(23)
        @JvmField val CLASS_SIGNATURE = NavLambda(24)
        @JvmField val PROPERTY_SIGNATURE = NavLambda(25)
        @JvmField val PARAMETER_TYPE = NavLambda(26)
        @JvmField val PARAMETER_TYPE_TEXT = NavLambda(27)
        @JvmField val TYPE_NAME = NavLambda(28)
        /**
         * Kind 29 has no branch of its own in `invoke`, so it formats String-keyed entries through
         * the general branch of formatEntry.
         */
        @JvmField val ENTRY_STRING = NavLambda(29)
    }
}
