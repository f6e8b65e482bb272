/*
 * Packs many unrelated zero-argument actions into one Function0. The integer kind chooses the
 * branch in invoke, and target is the single object that branch casts and works on. Branches range
 * from registering a store file path and building a SQLite open helper, through iterator and hash
 * helpers, to Kotlin reflection work that wraps property accessors, maps Java annotation arguments
 * to Kotlin ones and assembles member scopes. Several kinds go through helper methods that switch
 * on kind again, so each helper must agree with invoke about which kinds reach it. Pairing a kind
 * with a target of the wrong type fails with a ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import com.evbeza.dnrlogin.presentation.presenter.ChangePhoneFragmentPresenter
import com.evbeza.dnrlogin.presentation.presenter.ConfirmEmailFragmentPresenter
import com.evbeza.dnrlogin.presentation.presenter.ConfirmPhoneFragmentPresenter
import com.evbeza.dnrlogin.presentation.presenter.PhoneFragmentPresenter
import com.google.android.gms.internal.measurement.AppHelpers
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.EnumSet
import kotlin.jvm.internal.Lambda
import p7.l1_2
import app.dispatch.l0_2
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import za.f1_2
import za.g1_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt

/**
 * The kind is fixed at construction and every call dispatches on it again; kind and target are
 * exposed as plain fields through JvmField, and the Lambda arity of 0 matches the Function0
 * contract.
 */
class DispatchFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Serves kinds 18 and 20 from invoke, plus any kind invoke does not list; those land in the
     * last branch and need a pb.g_2 whose e is a LazyJavaClassDescriptor.
     */
    fun collectTypes(): List<*> {
        return when (kind) {
            // Reads the actual type arguments of the parameterized type returned by i(); the !!
            // throws when i() yields null.
            18 -> ReflectClassUtilKt.getParameterizedTypeArguments(((target as u0.b_2).e as f1_2).i()!!)
            // Wraps each upper bound of c in a new f1_2 with a null second argument, keeping the
            // bounds' declared order.
            20 -> (target as g1_2).c.upperBounds.map { f1_2(it, null) }
            else -> TypeParameterUtilsKt.computeConstructorTypeParameters((target as pb.g_2).e as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor)
        }
    }

    /**
     * Kind 25 turns a Java retention argument into a one-entry map, and kind 26 does the same for
     * a Java target argument; either returns the map held in emptyMap when nothing can be mapped.
     */
    fun buildAnnotationMap(): Map<*, *> {
        val emptyMap = ia.s_2.a
        return when (kind) {
            25 -> {
                val protoKind = (target as mb.j_2).c
                // Only an enum-valued argument is looked up, by its constant's name, in the table
                // mb.e_2.b; any other argument or an unknown name leaves retention null.
                val retention =
                    (protoKind as? kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument)?.let {
                        mb.e_2.b[kotlin.reflect.jvm.internal.impl.name.Name.identifier((it as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument).b.name).asString()] as kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention?
                    }
                val value =
                    retention?.let {
                        // The Kotlin retention is re-expressed as an EnumValue of the top-level
                        // AnnotationRetention class with the same constant name.
                        kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue(
                            ClassId.topLevel(StandardNames.FqNames.annotationRetention),
                            kotlin.reflect.jvm.internal.impl.name.Name.identifier(it.name))
                    }
                value?.let { mapOf(Pair(JavaAnnotationMapper.RETENTION_ANNOTATION_VALUE, it)) } ?: emptyMap
            }
            else -> {
                val protoKind = (target as mb.k_2).c
                // An array argument supplies its elements, and a single enum value becomes a
                // one-element list; anything else yields null and so the fallback map.
                val targetList: List<*>? =
                    when (protoKind) {
                        is kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument -> (protoKind as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument).elements
                        is kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument -> listOf(protoKind)
                        else -> null
                    }
                // Non-enum elements are dropped. Each enum name maps through mb.e_2.a to a set of
                // Kotlin targets, with ia.t_2.a used when the name is absent, and the sets are
                // flattened, so one Java target may expand into several Kotlin targets.
                val value =
                    targetList?.let { list ->
                        val targets =
                            list.filterIsInstance<kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument>().flatMap {
                                (mb.e_2.a[kotlin.reflect.jvm.internal.impl.name.Name.identifier((it as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument).b.name).asString()] as EnumSet<*>?) ?: ia.t_2.a
                            }.map { kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue(ClassId.topLevel(StandardNames.FqNames.annotationTarget), kotlin.reflect.jvm.internal.impl.name.Name.identifier((it as kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinTarget).name)) }
                        // Even an empty target list produces an ArrayValue, so kind 26 returns the
                        // fallback map only when the argument was neither an array nor an enum
                        // value.
                        kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue(targets, mb.d_2.d)
                    }
                value?.let { mapOf(Pair(JavaAnnotationMapper.TARGET_ANNOTATION_ALLOWED_TARGETS, it)) } ?: emptyMap
            }
        }
    }

    /**
     * Kind 22 passes FqName.ROOT to J and returns field d of the result; kind 23 calls the stored
     * function c on d and casts its result to the scope.
     */
    fun resolveScope(): kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope {
        return when (kind) {
            22 -> ((target as eb.v_2).J(FqName.ROOT) as hb.c0_2).d
            else -> {
                val lazy = target as eb.l0_2
                lazy.c.invoke(lazy.d) as kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
            }
        }
    }

    /**
     * Handles kinds 5 to 8 and returns Unit; kind 8 and any other value land in the last branch,
     * where a target of another presenter type fails the cast.
     */
    fun refreshView() {
        when (kind) {
            5 -> {
                with(target as ChangePhoneFragmentPresenter) {
                    // showForm reads loading after setLoading(false) has run, so swapping these
                    // two calls changes what the view receives.
                    setLoading(false)
                    viewState.showForm(phone, countryCode, country, loading)
                }
            }
            6 -> {
                with(target as ConfirmEmailFragmentPresenter) {
                    // Clears the resend lock together with the view updates that hide the timer
                    // and loading and show an enabled resend control.
                    resendLocked = false
                    viewState.hideTimer()
                    viewState.showResend()
                    viewState.enableResend()
                    viewState.hideLoading()
                }
            }
            7 -> {
                with(target as ConfirmPhoneFragmentPresenter) {
                    stopTimer()
                    viewState.showResend()
                }
            }
            else -> {
                with(target as PhoneFragmentPresenter) {
                    setLoading(false)
                    viewState.showForm(phone, countryCode, country, loading)
                }
            }
        }
    }

    /**
     * Each branch returns its own value; kinds 5 to 8 yield Unit from refreshView.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val file = (target as l0_2).a.invoke() as File
                val absolutePath = file.absolutePath
                // The absolute path is checked against the shared set l0_2.j and then added under
                // lock l0_2.k. A second registration of the same path throws IllegalStateException
                // from check, and a path is added only after the check passes.
                synchronized(l0_2.k) {
                    val activeFiles = l0_2.j
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                file
            }
            1 -> l1_2.h(target as ViewModelStoreOwner)
            2 -> {
                val controller = target as NavController
                // Reuses the controller's inflater when it has one; otherwise builds a new one
                // from its context and navigator provider.
                val inflater = controller.navInflater
                inflater ?: androidx.navigation.NavInflater(controller.context, controller.navigatorProvider)
            }
            3 -> (target as k.d_2).m()
            4 -> {
                val source = target as u1.g_2
                val openHelper: SQLiteOpenHelper
                // The name b is placed under noBackupFilesDir only when it is non-null and flag d
                // is set; otherwise b is passed through unchanged, null included.
                if (source.b != null && source.d) {
                    val noBackupFilesDir = source.a.noBackupFilesDir
                    val file = File(noBackupFilesDir, source.b)
                    openHelper =
                        u1.f_2(
                            source.a,
                            file.absolutePath,
                            k.h_2(14, null),
                            source.c,
                            source.e)
                } else {
                    openHelper =
                        u1.f_2(
                            source.a,
                            source.b,
                            k.h_2(14, null),
                            source.c,
                            source.e)
                }
                // Write-ahead logging follows flag g and is set before the helper is returned.
                openHelper.setWriteAheadLoggingEnabled(source.g)
                openHelper
            }
            5 -> refreshView()
            6 -> refreshView()
            7 -> refreshView()
            8 -> refreshView()
            // Kind 9 iterates an array and kind 10 any Iterable; the inner when separates the two
            // after the shared branch.
            9,
            10 ->
                when (kind) {
                    9 -> (target as Array<*>).iterator()
                    else -> (target as Iterable<*>).iterator()
                }
            11 -> {
                val callable = target as za.m_2
                val owner = callable.e
                var type: Type? = null
                // A suspend function takes its type from the lower bound of its continuation parameter's argument
                val descriptor = owner.p() as? kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
                if (descriptor != null && descriptor.isSuspend) {
                    // For a suspend function returning String, the last Java parameter is
                    // Continuation<? super String>, and its lower bound String becomes the result;
                    // if any step of this match fails, type stays null.
                    val continuationType = owner.m().a().lastOrNull() as? ParameterizedType
                    if (continuationType != null && continuationType.rawType == kotlin.coroutines.Continuation::class.java) {
                        val argument = continuationType.actualTypeArguments.single() as? WildcardType
                        if (argument != null) {
                            val lowerBounds = argument.lowerBounds
                            if (lowerBounds != null) {
                                type = lowerBounds.first() as Type
                            }
                        }
                    }
                }
                // Falls back to the returnType of m() when no continuation bound was found, which
                // includes every non-suspend function.
                type ?: callable.e.m().returnType
            }
            // Kinds 12 to 17 build a fresh getter or setter wrapper around the given property
            // implementation on every call.
            12 -> KProperty0Impl.Getter(target as KProperty0Impl<Any?>)
            13 -> RuntimeTypeMapper.mapPropertySignature((target as za.v_2).b.h())
            14 -> KMutableProperty0Impl.Setter(target as KMutableProperty0Impl<Any?>)
            15 -> KProperty1Impl.Getter(target as KProperty1Impl<Any?, Any?>)
            16 -> KMutableProperty1Impl.Setter(target as KMutableProperty1Impl<Any?, Any?>)
            17 -> KProperty2Impl.Getter(target as KProperty2Impl<Any?, Any?, Any?>)
            18,
            20 -> collectTypes()
            19 -> with(target as f1_2) { h(d) }
            21 -> {
                // Arrays are hashed by content, each value combined with its key
                var hash = 0
                // Summing makes the result independent of iteration order. Because * binds tighter
                // than xor, each term is valueHash xor (keyHash*127). For key "a" (hash 97, times
                // 127 gives 12319) with an empty IntArray (content hash 1), the term is 12318. A
                // null value or a non-String key throws.
                for ((key, value) in target as Map<*, *>) {
                    hash += when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value!!.hashCode()
                    } xor (key as String).hashCode() * 127
                }
                hash
            }
            22,
            23 -> resolveScope()
            // Looks up the built-in class named by c in b and returns its default type.
            24 -> (target as fb.j_2).b.getBuiltInClassByFqName((target as fb.j_2).c).defaultType
            25,
            26 -> buildAnnotationMap()
            27 -> {
                // Creates a package-part scope for each binary class of e and skips nulls. It then
                // keeps only the non-empty scopes and returns them as an array.
                with(target as pb.d_2) {
                    (e.`getBinaryClasses$descriptors_jvm`() as Map<*, *>).values
                        .mapNotNull { d.components.deserializedDescriptorResolver.createKotlinPackagePartScope(e, it as kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass) }
                        .let { ScopeUtilsKt.listOfNonEmptyScopes(it) }
                        .toTypedArray<kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope>()
                }
            }
            else -> collectTypes()
        }
}
