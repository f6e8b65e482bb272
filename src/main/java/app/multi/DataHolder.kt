/*
 * Packs many unrelated roles into one class. Each instance holds a variant number and two untyped
 * slots, primary and secondary. The constructor that builds the instance decides what the slots
 * contain, and every method casts them to the types it needs, so a method works only on an
 * instance built with the matching layout. Among the methods shown, only toString reads variant;
 * any other method called on the wrong kind of instance fails with a ClassCastException at its
 * first cast. The roles include a size-keyed bitmap pool, a window-insets applier for padding and
 * margins, recursive deserialization of annotation arguments into constant values (loadAnnotation,
 * resolveValue and matchesExpectedType call one another, and all read the module from primary),
 * Room access to a preference table, a bucketed registry and a cached availability check.
 */
package app.multi

import ads.AdsApi
import analytics.ResponseCallback
import analytics.ResponseHandler
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.lifecycle.b0_2
import androidx.work.impl.WorkDatabase
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import api.ApiClient
import com.google.android.gms.common.GoogleApiAvailabilityLight
import bitflags.Flags
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import bitmappool.BitmapKey
import bitmappool.BitmapStrategy
import bitmappool.KeyPool
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import callbacks.InsetsCallbackHolder
import cancellation.CancelListener
import collectionutil.CollectionSizes
import collectionutil.MapConversions
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.n_2
import compat.InsetsBuilder
import concurrent.FutureSource
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue.ErrorValueWithMessage
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import constants.TypeSupplier
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import construction.InstanceFactory
import app.report.ReportErrorFragment
import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import com.bumptech.glide.load.ImageHeaderParser
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import events.EventReceiver
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import flagutil.FlagReader
import com.bumptech.glide.util.Util
import insets.InsetsBuilderImpl
import insets.InsetsListener
import androidx.core.view.MarginLayoutParamsCompat
import insets.WindowInsetsWrapper
import insetting.InsetHandler
import insetting.ViewState
import com.google.gson.JsonIOException
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import maps.MapCapacity
import markers.MarkerFiles
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import androidx.room.util.DBUtil
import registry.RegistryEntry
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import rollouts.RolloutAssignment
import ru.ixviza.drhelp.presentation.main.MainActivity
import tasks.CancellableTask
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import userx.Preconditions
import app.multi.ScriptEnvironment
import androidx.work.impl.model.Preference
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Locale

/**
 * Implements several callback interfaces at once, but each override is meaningful only on an
 * instance whose slots hold what that override casts them to.
 */
class DataHolder : CancelListener, BitmapStrategy, c0_2, ResponseCallback, InstanceFactory, InsetsListener {

    // Selects which of the roles below this instance plays.
    @JvmField
    var variant: Int = 0

    /**
     * First untyped slot. Depending on the constructor it holds, for example, a KeyPool for the
     * bitmap methods, a RoomDatabase for the preference methods, a ModuleDescriptor for annotation
     * loading or a SparseIntArray for the availability cache.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot, paired with primary. Examples are the KeyedGroups store beside a
     * KeyPool, the insertion adapter beside a database, or NotFoundClasses beside a module.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds the layout getAvailabilityStatus expects: an empty status cache in primary and the
     * availability service in secondary.
     */
    constructor() {
        val availability = GoogleApiAvailabilityLight.getInstance()
        variant = 9
        primary = SparseIntArray()
        secondary = availability
    }

    /**
     * Variant 6 gives the ordered bucket list and bucket map that getOrAddBucket and
     * getAssignableClasses use. Variant 15 leaves both slots null. Any other value not listed gets
     * the key pool and grouped store that the bitmap methods need.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            6 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            7 -> {
                primary = ""
                secondary = ArrayList<Any?>()
            }
            15 -> {
            }
            else -> {
                primary = KeyPool(0)
                secondary = KeyedGroups(4)
            }
        }
    }

    /**
     * Sets only the variant; both slots stay null until assigned through the public fields.
     */
    constructor(variant: Int, ignored: Int) {
        this.variant = variant
    }

    /**
     * Pairs the database with an insertion adapter built on it; getLongValue and insertPreference
     * read the database from primary, and insertPreference inserts through the adapter in
     * secondary.
     */
    constructor(database: WorkDatabase) {
        variant = 0
        primary = database
        secondary = EntityAdapter(this, database, 1)
    }

    /**
     * Layout required by loadAnnotation, resolveValue and matchesExpectedType: the module is used
     * to find classes and builtins, and the NotFoundClasses object is passed along when a class is
     * resolved.
     */
    constructor(module: ModuleDescriptor, notFoundClasses: NotFoundClasses) {
        variant = 18
        primary = module
        secondary = notFoundClasses
    }

    /**
     * Wraps the source in a WorkFuture and delegates, so the result has variant 5 like the
     * WorkFuture constructor.
     */
    constructor(source: FutureSource) : this(WorkFuture(source))

    /**
     * General constructor for any layout; the caller is responsible for slot contents that match
     * the methods later called.
     */
    constructor(first: Any?, variant: Int, second: Any?) {
        this.variant = variant
        primary = first
        secondary = second
    }

    /**
     * Gives the same kind of result as the constructor above, with the arguments taken in a
     * different order.
     */
    constructor(second: Any?, first: Any?, variant: Int) {
        this.variant = variant
        secondary = second
        primary = first
    }

    /**
     * Stores the two AdsApi objects in the slots under variant 19.
     */
    constructor(primaryAdsApi: AdsApi, secondaryAdsApi: AdsApi) {
        variant = 19
        primary = primaryAdsApi
        secondary = secondaryAdsApi
    }

    /**
     * Keeps the future in primary and a fresh b0_2 built with 2 in secondary.
     */
    constructor(future: WorkFuture) {
        variant = 5
        secondary = b0_2(2)
        primary = future
    }

    /**
     * Reuses a key object from the pool, fills in all three fields and looks it up in the grouped
     * store. The result is null unless a bitmap with exactly this width, height and config was
     * recycled and is still stored.
     */
    override fun obtainBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config?): Bitmap? {
        val bitmapKey = (primary as KeyPool).obtain() as BitmapKey
        bitmapKey.width = width
        bitmapKey.height = height
        bitmapKey.config = bitmapConfig
        return (secondary as KeyedGroups).get(bitmapKey) as Bitmap?
    }

    /**
     * Builds the key from the bitmap's own size and config, so a later obtainBitmap with the same
     * three values can return this bitmap.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val bitmapKey = (primary as KeyPool).obtain() as BitmapKey
        bitmapKey.width = width
        bitmapKey.height = height
        bitmapKey.config = config
        (secondary as KeyedGroups).put(bitmapKey, bitmap)
    }

    /**
     * Forwards only policy, exception and data to the handler, always with true; message and
     * statusCode are not used.
     */
    override fun logError(message: String?, policy: Int, exception: Throwable?, data: ByteArray?, statusCode: Map<Any?, Any?>?) {
        (secondary as ResponseHandler).handleResponse(true, policy, exception, data)
    }

    /**
     * Produces the same text as bitmapKey for equal values. For example, 100, 50 and ARGB_8888
     * give "[100x50], ARGB_8888".
     */
    override fun formatBitmapKey(width: Int, height: Int, config: Bitmap.Config?): String {
        return key(width, height, config)
    }

    /**
     * Byte size comes from Glide's helper rather than from width times height here.
     */
    override fun getBitmapSize(value: Bitmap): Int {
        return Util.getBitmapByteSize(value)
    }

    override fun bitmapKey(bitmap: Bitmap): String {
        return key(bitmap.width, bitmap.height, bitmap.config)
    }

    /**
     * Requires a CancellableTask in primary.
     */
    override fun cancelTask() {
        (primary as CancellableTask).cancel()
    }

    /**
     * Works on the result of copy() rather than on primary itself, binds cfg under the name stored
     * in secondary, and returns that result.
     */
    override fun h(cfg: n_2): ScriptEnvironment {
        val scope = (primary as ScriptEnvironment).copy()
        scope.assign(secondary as String, cfg)
        return scope
    }

    /**
     * Has two paths. When the handler has a listener, only the fixed views of the callback's
     * target are adjusted and every side counts as handled. Otherwise the view's padding and
     * margins are set side by side from the handler's flag sets. Both paths then apply the
     * handler's consume mode to decide what is returned.
     */
    override fun applyWindowInsets(v: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val handler: InsetHandler = (secondary as InsetHandler)
        val listener = handler.listener

        // Collects the four side bits (1, 2, 4, 8) that were handled; the consume step below reads
        // it.
        var consumedFlags = 0

        if (listener != null) {
            val state: ViewState = (primary as ViewState)
            insets.bottomInset()
            val heightPixels = v.resources.displayMetrics.heightPixels
            val callback = listener as InsetsCallbackHolder
            val target = callback.target
            // Kind 16 targets the main activity. Any other kind is cast to the report fragment, so
            // a target of another type fails there.
            when (callback.kind) {
                16 -> {
                    val activity = target as MainActivity
                    val barHolder = activity.snackbar
                    // Without a snackbar or its view, the margin update is skipped, but the header
                    // and drawer padding below are still applied.
                    if (barHolder != null) {
                        val barView = barHolder.view
                        if (barView != null) {
                            // Only the bottom margin is recalculated, from the saved margin in
                            // state plus the inset. For example, an inset of 48 plus a saved
                            // bottom of 16 gives 64. The other three margins are read back from
                            // the current params and kept.
                            val bottomMargin = insets.bottomInset() + state.margins.bottom
                            val layoutParams = barView.layoutParams
                            val marginStart = if (layoutParams is ViewGroup.MarginLayoutParams) {
                                MarginLayoutParamsCompat.getMarginStart(layoutParams)
                            } else {
                                0
                            }
                            val topParams = barView.layoutParams as? ViewGroup.MarginLayoutParams
                            val topMargin = topParams?.topMargin ?: 0
                            val endParams = barView.layoutParams
                            val marginEnd = if (endParams is ViewGroup.MarginLayoutParams) {
                                MarginLayoutParamsCompat.getMarginEnd(endParams)
                            } else {
                                0
                            }
                            val params = barView.layoutParams as ViewGroup.MarginLayoutParams
                            params.marginStart = marginStart
                            params.topMargin = topMargin
                            params.marginEnd = marginEnd
                            params.bottomMargin = bottomMargin
                            // Assigning the params back to the view is what makes it use the new
                            // margin.
                            barView.layoutParams = params
                        }
                    }
                    val headerNavView: View = activity.binding.headerNavView
                    // The top padding is the saved top padding plus the top inset, so repeated
                    // calls do not stack insets. Left, right and bottom padding are kept as they
                    // are.
                    val headerTop = insets.topInset() + state.paddings.top
                    headerNavView.setPadding(
                        headerNavView.paddingLeft, headerTop,
                        headerNavView.paddingRight, headerNavView.paddingBottom
                    )
                    val drawerRecyclerView: View = activity.binding.drawerRecyclerView
                    // The drawer's bottom padding is the raw bottom inset, with no saved padding
                    // added.
                    val drawerBottom = insets.bottomInset()
                    drawerRecyclerView.setPadding(
                        drawerRecyclerView.paddingLeft, drawerRecyclerView.paddingTop,
                        drawerRecyclerView.paddingRight, drawerBottom
                    )
                }
                else -> {
                    val fragment = target as ReportErrorFragment
                    val contentPanel: View = fragment.binding.contentPanel
                    // The panel's bottom padding is the saved bottom padding plus the bottom
                    // inset; the other sides stay unchanged.
                    val panelBottom = insets.bottomInset() + state.paddings.bottom
                    contentPanel.setPadding(
                        contentPanel.paddingLeft, contentPanel.paddingTop,
                        contentPanel.paddingRight, panelBottom
                    )
                }
            }
            // 15 has all four side bits set, so consume mode 2 consumes everything on this path.
            consumedFlags = 15
        } else {
            val state: ViewState = (primary as ViewState)
            val impl = insets.impl
            val windowInsets = impl.systemWindowInsets()
            // Gesture insets are read alongside window insets because each side can request either
            // kind.
            val gestureInsets = impl.systemGestureInsets()

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(
                    TAG,
                    (String.format(
                        Locale.US, "applyInsetsToView. View: %s. Insets: %s. State: %s", v,
                        insets, state
                    ))
                )
            }

            // Sides are bit flags: 1 left, 2 top, 4 right, 8 bottom.
            val initialState = state.paddings
            // Each side starts from the current padding, so a side in neither flag set keeps it.
            // The gesture set takes precedence over the window set. For example, gesture 8 with
            // window 10 takes the bottom from gesture insets, the top from window insets, and
            // leaves left and right as they are.
            var newLeft = v.paddingLeft
            if (Flags.has(handler.paddingGestureSides, 1)) {
                // The inset is added to the saved initial padding, not to the current padding, so
                // applying insets again gives the same result. For example, a saved left of 8 plus
                // a gesture left of 24 gives 32 on every call.
                newLeft = initialState.left + gestureInsets.left
            } else if (Flags.has(handler.paddingWindowSides, 1)) {
                newLeft = initialState.left + windowInsets.left
            }
            var newTop = v.paddingTop
            if (Flags.has(handler.paddingGestureSides, 2)) {
                newTop = gestureInsets.top + initialState.top
            } else if (Flags.has(handler.paddingWindowSides, 2)) {
                newTop = windowInsets.top + initialState.top
            }
            var newRight = v.paddingRight
            if (Flags.has(handler.paddingGestureSides, 4)) {
                newRight = gestureInsets.right + initialState.right
            } else if (Flags.has(handler.paddingWindowSides, 4)) {
                newRight = windowInsets.right + initialState.right
            }
            var newBottom = v.paddingBottom
            if (Flags.has(handler.paddingGestureSides, 8)) {
                newBottom = gestureInsets.bottom + initialState.bottom
            } else if (Flags.has(handler.paddingWindowSides, 8)) {
                newBottom = windowInsets.bottom + initialState.bottom
            }

            // All four values are set in one call.
            v.setPadding(newLeft, newTop, newRight, newBottom)

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(
                    TAG, String.format(
                        Locale.US,
                        "applyInsetsToView. Applied padding to %s: left=%d, top=%d, right=%d, bottom=%d}",
                        v, newLeft, newTop, newRight, newBottom
                    )
                )
            }

            // Margins can be changed only through MarginLayoutParams; other params are allowed
            // only when no margin flags are set.
            val margins = v.layoutParams
            if (margins is ViewGroup.MarginLayoutParams) {
                val initialMargins: ViewGroup.MarginLayoutParams = (margins)
                val currentMargins = state.margins

                // Uses the same precedence as padding: the current margin is kept unless a flag
                // asks for it, and the new value is the saved margin from state plus the chosen
                // inset.
                var newLeftMargin: Int = initialMargins.leftMargin
                if (Flags.has(handler.marginGestureSides, 1)) {
                    newLeftMargin = currentMargins.left + gestureInsets.left
                } else if (Flags.has(handler.marginWindowSides, 1)) {
                    newLeftMargin = currentMargins.left + windowInsets.left
                }

                var newTopMargin: Int = initialMargins.topMargin
                if (Flags.has(handler.marginGestureSides, 2)) {
                    newTopMargin = currentMargins.top + gestureInsets.top
                } else if (Flags.has(handler.marginWindowSides, 2)) {
                    newTopMargin = currentMargins.top + windowInsets.top
                }

                var newRightMargin: Int = initialMargins.rightMargin
                if (Flags.has(handler.marginGestureSides, 4)) {
                    newRightMargin = currentMargins.right + gestureInsets.right
                } else if (Flags.has(handler.marginWindowSides, 4)) {
                    newRightMargin = currentMargins.right + windowInsets.right
                }

                var newBottomMargin: Int = initialMargins.bottomMargin
                if (Flags.has(handler.marginGestureSides, 8)) {
                    newBottomMargin = currentMargins.bottom + gestureInsets.bottom
                } else if (Flags.has(handler.marginWindowSides, 8)) {
                    newBottomMargin = currentMargins.bottom + windowInsets.bottom
                }

                // Writes and re-assigns the params only when at least one margin differs, so
                // unchanged insets do not trigger another layout request.
                if (initialMargins.leftMargin != newLeftMargin
                    || initialMargins.topMargin != newTopMargin
                    || initialMargins.rightMargin != newRightMargin
                    || initialMargins.bottomMargin != newBottomMargin
                ) {
                    initialMargins.leftMargin = newLeftMargin
                    initialMargins.topMargin = newTopMargin
                    initialMargins.rightMargin = newRightMargin
                    initialMargins.bottomMargin = newBottomMargin

                    v.layoutParams = margins

                    // Below API 26 the parent is also asked to lay out again after the margin
                    // change.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        v.parent.requestLayout()
                    }

                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(
                            TAG, String.format(
                                Locale.US,
                                "applyInsetsToView. Applied margin to %s: left=%d, top=%d, right=%d, bottom=%d}",
                                v, newLeftMargin, newTopMargin, newRightMargin, newBottomMargin
                            )
                        )
                    }
                }
            } else if (handler.marginGestureSides != 0 || handler.marginWindowSides != 0) {
                // Raised only when margin flags are set but the params cannot carry margins.
                throw IllegalArgumentException(
                    "Margin inset handling requested but view LayoutParams do not extend MarginLayoutParams"
                )
            }

            // A side counts as handled if any of the four sets names it. For example, padding
            // window 2 plus margin gesture 8 gives 10, so top and bottom are consumed under mode
            // 2.
            consumedFlags = consumedFlags or (handler.paddingWindowSides
                    or  handler.marginWindowSides
                    or  handler.paddingGestureSides
                    or  handler.marginGestureSides)
        }

        // Consume mode 1 consumes all insets, 2 only the handled sides.
        val consumeMode = (secondary as InsetHandler).consumeMode
        // Any mode other than 1 or 2 returns the insets untouched.
        if (consumeMode != 1) {
            if (consumeMode != 2) {
                return insets
            }
            // Only the four side bits decide the outcome.
            val consumedInsetSides = consumedFlags and 0xf
            return when {
                consumedInsetSides == 0 -> {
                    // If nothing was consumed, just return the original insets
                    insets
                }
                // The all-sides case takes the plain consumed() path instead of rebuilding the
                // insets.
                consumedInsetSides == 15 -> {
                    // If all sides were consumed, return the consumed insets
                    insets.consumed()
                }
                else -> {
                    // Otherwise, we consume the specified insets
                    val left = if (Flags.has(consumedFlags, 1)) {
                        0
                    } else {
                        insets.leftInset()
                    }
                    val top = if (Flags.has(consumedFlags, 2)) {
                        0
                    } else {
                        insets.topInset()
                    }
                    val right = if (Flags.has(consumedFlags, 4)) {
                        0
                    } else {
                        insets.rightInset()
                    }
                    val bottom = if (Flags.has(consumedFlags, 8)) {
                        0
                    } else {
                        insets.bottomInset()
                    }

                    // The builder starts from the incoming insets, and only the system-window
                    // insets are replaced with the partly zeroed values.
                    val builder = InsetsBuilder(insets)
                    (builder.impl as InsetsBuilderImpl).setSystemWindowInsets(Insets.of(left, top, right, bottom))
                    (builder.impl as InsetsBuilderImpl).build()
                }
            }
        }
        // Mode 1 consumes the insets regardless of which sides were handled.
        return insets.consumed()
    }

    /**
     * Primary must be a Type that is parameterized with a concrete class as its first argument.
     * For example, EnumSet<Color> gives an empty EnumSet of Color, while a raw EnumSet or a
     * wildcard argument throws JsonIOException.
     */
    override fun newEnumSet(): Any {
        val type: Type = (primary as Type)
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + (primary as Type).toString())
        }
        val elementType: Type = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + (primary as Type).toString())
        }
        // The element type is only known at runtime.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Lists every null property before failing. With both slots null the message is "Missing
     * required properties: rolloutId variantId".
     */
    fun build(): RolloutAssignment {
        var missing: String = if ((primary as String?) == null) " rolloutId" else ""
        if ((secondary as String?) == null) {
            missing = missing + " variantId"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return RolloutAssignment(primary as String, secondary as String)
    }

    /**
     * Creates an empty file named by primary in the marker directory. createNewFile returns false
     * for an existing file, and that result is ignored. An IOException is logged rather than
     * thrown.
     */
    fun createMarker() {
        try {
            val markers = secondary as MarkerFiles
            val name = primary as String
            File(markers.directory as File, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + (primary as String), e)
        }
    }

    /**
     * Resolves the annotation class first. Arguments are filled in only if the proto has
     * arguments, the class is a real annotation class and it has exactly one constructor; in every
     * other case the map stays empty. Parameters are indexed by name so each proto argument can
     * find its declared type.
     */
    fun loadAnnotation(proto: ProtoBuf.Annotation, nameResolver: NameResolver): AnnotationDescriptorImpl {
        val classId = NameResolverUtilKt.getClassId(nameResolver, proto.id)
        val annotationClass = FindClassInModuleKt.findNonGenericClassAcrossDependencies(primary as ModuleDescriptor, classId, secondary as NotFoundClasses)
        var arguments: Map<*, *> = emptyMap<Any?, Any?>()
        if (proto.argumentList.size != 0 && !ErrorUtils.isError(annotationClass) && DescriptorUtils.isAnnotationClass(annotationClass)) {
            val constructors = annotationClass.constructors
            val constructor = (constructors as Iterable<*>).singleOrNull() as ClassConstructorDescriptor?
            if (constructor != null) {
                val parameters = (constructor as FunctionDescriptor).valueParameters
                // Sizes the map from the parameter count, with at least 16 buckets.
                val capacity = MapCapacity.of(CollectionSizes.sizeOf(parameters as Iterable<*>))
                val parameterByName = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                for (item in parameters as Iterable<*>) {
                    val parameter = item as ValueParameterDescriptor
                    parameterByName[(parameter as DeclarationDescriptor).name] = item
                }
                val argumentList = ArrayList<Any?>()
                for (argument in proto.argumentList as Iterable<ProtoBuf.Annotation.Argument>) {
                    // An argument whose name matches no parameter leaves entry null and is
                    // dropped.
                    val parameter = parameterByName[NameResolverUtilKt.getName(nameResolver, argument.nameId)] as ValueParameterDescriptor?
                    var entry: Any? = null
                    if (parameter != null) {
                        val name = NameResolverUtilKt.getName(nameResolver, argument.nameId)
                        val type = (parameter as ValueParameterDescriptor).type
                        val argumentValue = argument.value
                        val resolved = resolveValue(type, argumentValue, nameResolver)
                        // The resolved value is kept only when its type fits the parameter.
                        // Otherwise it is replaced with an error value that names both the actual
                        // and the expected type, so the argument is still present.
                        if (matchesExpectedType(resolved, type, argumentValue)) {
                            entry = resolved
                        }
                        if (entry == null) {
                            entry = ErrorValueWithMessage(
                                "Unexpected argument value: actual type " + argumentValue.type + " != expected type " + type
                            )
                        }
                        entry = Pair(name, entry)
                    }
                    if (entry != null) {
                        argumentList.add(entry)
                    }
                }
                // The name-value pairs become the argument map passed to the descriptor.
                arguments = MapConversions.toMap(argumentList)
            }
        }
        // Uses the class's default type and no source element.
        return AnnotationDescriptorImpl(annotationClass.defaultType, arguments as Map<kotlin.reflect.jvm.internal.impl.name.Name, ConstantValue<*>>, SourceElement.NO_SOURCE)
    }

    /**
     * Ordinal 9 is the case resolveValue turns into a KClassValue; it fails only when the expected
     * classifier is a class other than KClass. Ordinal 12 is the array case, where each element is
     * checked recursively against the array's element type. Every other case compares the value's
     * type with the expected type for equality.
     */
    fun matchesExpectedType(value: ConstantValue<*>, type: KotlinType, proto: ProtoBuf.Annotation.Argument.Value): Boolean {
        val valueType = proto.type
        if (valueType != null) {
            val ordinal = valueType.ordinal
            if (ordinal == 9) {
                val classifier = type.constructor.declarationDescriptor
                val classInfo = classifier as? ClassDescriptor
                if (classInfo != null && !KotlinBuiltIns.isKClass(classInfo)) {
                    return false
                }
                return true
            }
            if (ordinal == 12) {
                // Throws IllegalStateException unless the value is an ArrayValue with as many
                // elements as the proto array, so the index-by-index walk below stays in range.
                check(value is ArrayValue && (value.value as List<*>).size == proto.arrayElementList.size) {
                    "Deserialized ArrayValue should have the same number of elements as the original array value: $value"
                }
                val elementType = (primary as ModuleDescriptor).builtIns.getArrayElementType(type)
                val array: ConstantValue<*> = value
                val indices = (array.value as Collection<*>).indices
                val iterator = indices.iterator()
                while (iterator.hasNext()) {
                    val index = iterator.nextInt()
                    val element = (array.value as List<*>)[index] as ConstantValue<*>
                    val elementProto = proto.arrayElementList[index] as ProtoBuf.Annotation.Argument.Value
                    if (!matchesExpectedType(element, elementType, elementProto)) {
                        return false
                    }
                }
                return true
            }
        }
        return value.getType(primary as ModuleDescriptor) == type
    }

    /**
     * Returns null both when no row has the key and when the row's long_value is NULL. The cursor
     * and query are released in finally, even when reading throws.
     */
    fun getLongValue(key: String): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        (primary as RoomDatabase).assertNotMainThread()
        val cursor: Cursor = DBUtil.query(primary as RoomDatabase, query, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Synchronized with getAssignableClasses on the same instance. A bucket name is appended only
     * once, and its order in the list sets the search order. The list returned is the stored one,
     * so callers add entries to it directly.
     */
    @Synchronized
    fun getOrAddBucket(bucket: String): MutableList<Any?> {
        val buckets = primary as MutableList<String>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entriesByBucket = secondary as MutableMap<String, MutableList<Any?>>
        var entries = entriesByBucket[bucket]
        if (entries == null) {
            entries = ArrayList()
            entriesByBucket[bucket] = entries
        }
        return entries
    }

    /**
     * The stream in primary is reset even when the parser throws, so the next reader starts from
     * the mark set earlier on that stream.
     */
    @Throws(IOException::class)
    fun parseWith(parser: ImageHeaderParser): Int {
        try {
            return parser.getOrientation(primary as InputStream, secondary as ArrayPool)
        } finally {
            (primary as InputStream).reset()
        }
    }

    /**
     * Delegates to the grouped store; the result is null when it is empty.
     */
    override fun removeLast(): Bitmap? {
        return (secondary as KeyedGroups).removeLast() as Bitmap?
    }

    /**
     * Walks buckets in their registration order, and buckets with no entry list are skipped. An
     * entry matches when its fromClass accepts dataClass and its toClass is a subtype of
     * resourceClass. Each toClass appears once, in first-match order.
     */
    @Synchronized
    fun getAssignableClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (bucket in primary as List<String>) {
            val entries = (secondary as Map<String, List<RegistryEntry>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.fromClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.toClass)
                    && !result.contains(entry.toClass)
                ) {
                    result.add(entry.toClass)
                }
            }
        }
        return result
    }

    /**
     * The transaction is marked successful only after insert returns; if insert throws,
     * endTransaction runs without that mark and the insert is rolled back.
     */
    fun insertPreference(preference: Preference) {
        (primary as RoomDatabase).assertNotMainThread()
        (primary as RoomDatabase).beginTransaction()
        try {
            (secondary as EntityInsertionAdapter<Any?>).insert(preference)
            (primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (primary as RoomDatabase).endTransaction()
        }
    }

    /**
     * Only variant 4 prints the grouped store; every other variant uses the default text.
     */
    override fun toString(): String {
        return when (variant) {
            4 -> "AttributeStrategy:\n  " + (secondary as KeyedGroups)
            else -> super.toString()
        }
    }

    /**
     * Messages without a "name" string are ignored after logging. Missing params become an empty
     * Bundle. Params whose "_o" is "clx" go to the receiver in primary, all others to secondary,
     * and a null receiver drops the event.
     */
    fun onMessageReceived(id: Int, extras: Bundle) {
        val message = String.format(
            Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
            id, extras
        )
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver = (if ("clx" == params.getString("_o")) primary else secondary) as EventReceiver?
            receiver?.onEvent(params, name)
        }
    }

    /**
     * Chooses the constant kind by the proto type's ordinal. Integer kinds are read from the long
     * intValue and narrowed; for example, 300 as a byte becomes 44. The unsigned flag picks the
     * unsigned variants for byte, short, int and long, and a null or unlisted type throws
     * IllegalStateException.
     */
    fun resolveValue(expectedType: KotlinType, value: ProtoBuf.Annotation.Argument.Value, nameResolver: NameResolver): ConstantValue<*> {
        val isUnsigned = FlagReader.read(kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags.IS_UNSIGNED, value.flags, "Flags.IS_UNSIGNED.get(value.flags)")
        val valueType = value.type
        if (valueType != null) {
            when (valueType.ordinal) {
                0 -> {
                    val byteValue = value.intValue.toInt().toByte()
                    return if (isUnsigned) UByteValue(byteValue) else ByteValue(byteValue)
                }
                1 -> {
                    val charValue = value.intValue.toInt().toChar()
                    return CharValue(charValue)
                }
                2 -> {
                    val shortValue = value.intValue.toInt().toShort()
                    return if (isUnsigned) UShortValue(shortValue) else ShortValue(shortValue)
                }
                3 -> {
                    val intValue = value.intValue.toInt()
                    return if (isUnsigned) UIntValue(intValue) else IntValue(intValue)
                }
                4 -> {
                    val longValue = value.intValue
                    return if (isUnsigned) ULongValue(longValue) else LongValue(longValue)
                }
                5 -> {
                    val floatValue = value.floatValue
                    return FloatValue(floatValue)
                }
                6 -> {
                    val doubleValue = value.doubleValue
                    return DoubleValue(doubleValue)
                }
                7 -> {
                    // Any nonzero value is true.
                    val booleanValue = value.intValue != 0L
                    return BooleanValue(booleanValue)
                }
                8 -> {
                    val stringValue = nameResolver.getString(value.stringValue)
                    return StringValue(stringValue)
                }
                9 -> {
                    val classId = NameResolverUtilKt.getClassId(nameResolver, value.classId)
                    val dimensions = value.arrayDimensionCount
                    return KClassValue(classId, dimensions)
                }
                10 -> {
                    val classId = NameResolverUtilKt.getClassId(nameResolver, value.classId)
                    val entryName = NameResolverUtilKt.getName(nameResolver, value.enumValueId)
                    return EnumValue(classId, entryName)
                }
                11 -> {
                    val annotation = value.annotation
                    // Nested annotations recurse into loadAnnotation, which can in turn call back
                    // into this method.
                    val loaded = loadAnnotation(annotation, nameResolver)
                    return AnnotationValue(loaded)
                }
                12 -> {
                    // Each element is first resolved against the module's Any type. The array as a
                    // whole is then typed through the supplier built from expectedType, and
                    // matchesExpectedType checks the elements afterwards.
                    val elements = value.arrayElementList as Iterable<ProtoBuf.Annotation.Argument.Value>
                    val resolved = ArrayList<ConstantValue<*>>(CollectionSizes.sizeOf(elements))
                    for (element in elements) {
                        val anyType = (primary as ModuleDescriptor).builtIns.anyType
                        resolved.add(resolveValue(anyType, element, nameResolver))
                    }
                    val typeSupplier = TypeSupplier(expectedType, 0)
                    return ArrayValue(resolved, typeSupplier)
                }
                else -> {
                }
            }
        }
        throw IllegalStateException("Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ")")
    }

    /**
     * Caches statuses by minimum version in primary. On a miss, a cached status of 0 for any
     * higher version is reused without a query. For example, with {20: 0} cached, asking for 15
     * stores and returns 0. Otherwise the service is asked once and its answer is cached.
     */
    fun getAvailabilityStatus(context: Context, client: ApiClient): Int {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val minimumVersion = client.minimumVersion()
        val statuses = primary as SparseIntArray
        // -1 marks a version that has not been looked up yet.
        var status = statuses.get(minimumVersion, -1)
        if (status == -1) {
            status = 0
            var i = 0
            while (true) {
                if (i >= statuses.size()) {
                    status = -1
                    break
                }
                val keyAt = statuses.keyAt(i)
                if (keyAt > minimumVersion && statuses.get(keyAt) == 0) {
                    break
                }
                i++
            }
            if (status == -1) {
                status = (secondary as GoogleApiAvailabilityLight).isGooglePlayServicesAvailable(context, minimumVersion)
            }
            statuses.put(minimumVersion, status)
            return status
        }
        return status
    }

    companion object {
        /**
         * Log tag checked with isLoggable before each debug message is formatted.
         */
        private const val TAG = "Insetter"

        /**
         * Shared by formatBitmapKey and bitmapKey so both produce identical text; a null config
         * prints as "null".
         */
        @JvmStatic
        fun key(width: Int, height: Int, config: Bitmap.Config?): String {
            return "[" + width + "x" + height + "], " + config
        }
    }

}
