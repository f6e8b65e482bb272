/*
 * Packs many unrelated one-argument callbacks into one Function1 class. switchingField picks the
 * branch, and payload and owner hold the captured values, which each branch casts to the type it
 * expects. The branches adjust navigation options, settle futures, remove callbacks or unlock a
 * mutex once work ends, resolve Kotlin and Java class and member descriptors for reflection, read
 * an index cache, post a result to the UI thread, and react to app update info. A switchingField
 * value that no branch names falls into the update-info branch of invoke and the mutex branch of
 * complete. The captured values must therefore match the chosen branch, or a ClassCastException
 * follows.
 */
package app.flow

import android.app.Activity
import android.content.IntentSender
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.gms.internal.measurement.AppHelpers
import app.flow.a1_2
import app.flow.d_2
import androidx.navigation.NavGraph
import app.flow.m0_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import tasks.ResultRunnable
import app.logging.InAppUpdateManager
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt

/**
 * The three fields are fixed at construction, and each branch gives payload and owner a different
 * meaning. A caller must pair switchingField with values of the types that branch casts to.
 */
class FlowLambda(
    @JvmField val payload: Any?,
    @JvmField val switchingField: Int,
    @JvmField val owner: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the descriptor for the class at classIdIndex in the name resolver of payload's d,
     * with one type-argument count per nesting level of that class. Example: for a class
     * Outer.Inner the ClassId chain has two entries, so if owner's type has 1 argument and no
     * outer type, the list [1] is padded to [1, 0] before the lookup.
     */
    fun classDescriptorFor(classIdIndex: Int): kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor {
        val context = payload as oc.c0_2
        val classId = NameResolverUtilKt.getClassId(context.d.nameResolver, classIdIndex)
        // Walks from owner's type outward through outerType in the type table, stopping at the
        // first null, and keeps each level's argumentCount, innermost first.
        val typeArgumentCounts = generateSequence(owner as kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type) { kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoTypeTableUtilKt.outerType(it, context.d.typeTable) }.map { it.argumentCount }.toMutableList()
        // Counts the ClassId itself plus each outer class id, so a top-level class gives 1.
        val nestingLevel = generateSequence(classId) { it.outerClassId }.count()
        // One entry per nesting level, missing levels have no type arguments
        while (typeArgumentCounts.size < nestingLevel) {
            typeArgumentCounts.add(0)
        }
        // If the type chain is longer than the nesting depth, the list is passed unchanged, extra
        // entries included.
        return context.d.components.notFoundClasses.getClass(classId, typeArgumentCounts)
    }

    /**
     * Settles the work named by switchingField once it ends, with e as the failure or null for
     * success. Case 1 feeds a CallbackToFutureAdapter completer, and case 10 drops the owner
     * Runnable from the handler held by payload. Any other value unlocks payload's Mutex with
     * owner as the lock owner.
     */
    fun complete(e: Throwable?) {
        when (switchingField) {
            1 -> {
                val completer = payload as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                if (e != null) {
                    // A CancellationException cancels the future instead of failing it, so
                    // consumers see cancellation and not an error.
                    if (e is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(e)
                    }
                } else {
                    // A null e is taken as success, so the Deferred must already be complete here;
                    // getCompleted throws otherwise.
                    val value = (owner as kotlinx.coroutines.Deferred<*>).getCompleted()
                    completer.set(value)
                }
            }
            // Ignores e: the Runnable is removed whether the work failed or not.
            10 -> {
                (payload as fd.c_2).c.removeCallbacks(owner as Runnable)
            }
            else -> {
                (payload as kotlinx.coroutines.sync.Mutex).unlock(owner)
            }
        }
    }

    /**
     * Dispatches on switchingField; cases 1, 10 and 11 only pass o as the Throwable to complete
     * and return Unit.
     */
    override fun invoke(o: Any?): Any? {
        when (switchingField) {
            // Fills the options builder o: a d_2 configured by u0.a_2.j supplies the values for
            // the builder's a and b, while c and d are reset to -1.
            0 -> {
                val optionsBuilder = o as m0_2
                val animBuilder = d_2()
                u0.a_2.j.invoke(animBuilder)
                val builder = optionsBuilder.a
                builder.a = animBuilder.a
                builder.b = animBuilder.b
                builder.c = -1
                builder.d = -1
                val destination = payload as NavDestination
                var notInCurrentGraph = false
                // Only a NavGraph target is checked. notInCurrentGraph is true when neither the
                // destination nor anything u0.a_2.n yields from it equals the parent of the
                // current destination. With no current destination that parent is null, which
                // never matches, so the flag is true.
                if (destination is NavGraph) {
                    val controller = owner as NavController
                    notInCurrentGraph = generateSequence<NavDestination>(destination, u0.a_2.n).none { it == controller.currentDestination?.parent }
                }
                // Both conditions must hold; otherwise optionsBuilder's c and d keep whatever
                // values they already had.
                if (notInCurrentGraph && u0.a_2.deepLinkSaveState) {
                    val graph = (owner as NavController).graph
                    // Finds the graph's start node, follows u0.a_2.o from it to the last element,
                    // and uses that element's id as optionsBuilder's c.
                    val startDestinationId = (generateSequence(graph.findNode(graph.startDestination), u0.a_2.o).last() as NavDestination).id
                    optionsBuilder.c = startDestinationId
                    val popUpToBuilder = a1_2()
                    // optionsBuilder's d comes from an a1_2 configured by u0.a_2.k.
                    u0.a_2.k.invoke(popUpToBuilder)
                    optionsBuilder.d = popUpToBuilder.a
                }
                return Unit
            }
            1 -> {
                complete(o as Throwable?)
                return Unit
            }
            // Looks up members named accessorName. When owner's function already has that name, it
            // alone is returned; otherwise the result of pb.n_2.v comes first, followed by that of
            // pb.n_2.u.
            5 -> {
                val accessorName = o as kotlin.reflect.jvm.internal.impl.name.Name
                val getter: kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor = owner as kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
                val list = if (getter.getName() == accessorName) {
                    listOf(getter)
                } else {
                    val memberScope = payload as pb.n_2
                    val fromGetters = pb.n_2.u(memberScope, accessorName)
                    pb.n_2.v(memberScope, accessorName) + fromGetters
                }
                return list as Collection<*>
            }
            // Resolves the class named by o inside the scope in payload, returning null when
            // nothing is found. Names absent from the set in memberScope.o are looked up as Java
            // fields and become enum-entry class descriptors. Names in that set are looked up as
            // nested Java classes of the scope's owner.
            6 -> {
                val fqName = o as kotlin.reflect.jvm.internal.impl.name.Name
                val memberScope = payload as pb.n_2
                var result: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor? = null
                if (!(memberScope.o.invoke() as Set<*>).contains(fqName)) {
                    val javaField = (memberScope.p.invoke() as Map<*, *>)[fqName] as kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField?
                    if (javaField != null) {
                        val context = owner as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
                        val storage = context.storageManager
                        // The value built by pb.m_2 is created lazily by the storage manager, not
                        // computed here.
                        val lazyValue = storage.createLazyValue(pb.m_2(0, memberScope))
                        val components = context.components
                        // Annotations and the source element both come from the Java field found
                        // above.
                        result = kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor.create(components.storageManager, memberScope.r, fqName, lazyValue, LazyJavaAnnotationsKt.resolveAnnotations(context, javaField), components.sourceElementFactory.source(javaField))
                    }
                } else {
                    val context = owner as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
                    val finder = context.components.finder
                    val ownerDescriptor = memberScope.r
                    // The owner descriptor must have a ClassId; the !! throws NullPointerException
                    // if it does not.
                    val classId = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId(ownerDescriptor)!!
                    val nestedClassId = classId.createNestedClassId(fqName)
                    // Searches for the owner's ClassId extended by the name as a nested class,
                    // passing memberScope.s as the request's third argument.
                    val javaJvmSourceElement = finder.findClass(kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder.Request(nestedClassId, null, memberScope.s))
                    if (javaJvmSourceElement != null) {
                        val descriptor = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor(context, ownerDescriptor, javaJvmSourceElement, null)
                        // Each Java class descriptor built in this method is reported to
                        // javaClassesTracker before it is returned.
                        context.components.javaClassesTracker.reportClass(descriptor)
                        result = descriptor
                    }
                }
                return result
            }
            // Resolves a top-level class of the package in payload from request o, first as a
            // Kotlin binary class and then, if none is found, as a Java class. A Kotlin binary of
            // a kind other than CLASS yields null without trying the Java fallback.
            7 -> {
                val request = o as pb.q
                val packageScope = payload as pb.u_2
                val classId = kotlin.reflect.jvm.internal.impl.name.ClassId(packageScope.q.fqName, request.a)
                val resolverContext = owner as kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
                var requestedClass: kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass? = request.b
                val findResult: kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder.Result.KotlinClass? = if (requestedClass != null) {
                    val finder = resolverContext.components.kotlinClassFinder as kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
                    val className = (requestedClass as kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass).fqName!!.asString()
                    // With a JavaClass in the request, that class's own class loader must load it
                    // by its fq name; if loading fails, findResult is null and the Kotlin lookup
                    // is skipped.
                    val loadedClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt.tryLoadClass((requestedClass as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass).element.classLoader, className)
                    if (loadedClass != null) {
                        val reflectClass = (finder.findKotlinClassOrContent(requestedClass, kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion.INSTANCE) as? kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder.Result.KotlinClass)?.kotlinJvmBinaryClass
                        if (reflectClass != null) kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder.Result.KotlinClass(reflectClass, null) else null
                    } else {
                        null
                    }
                } else {
                    (resolverContext.components.kotlinClassFinder.findKotlinClassOrContent(classId, kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion.INSTANCE) as? kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder.Result.KotlinClass)
                }
                val binaryClass = findResult?.kotlinJvmBinaryClass
                val binaryClassId = if (binaryClass != null) (binaryClass as kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass).classId else null
                var result: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor? = null
                // A binary class whose ClassId is nested or local is left unresolved, and null is
                // returned; a missing binary class still goes on to the Java lookup.
                if (binaryClassId == null || !binaryClassId.isNestedClass && !binaryClassId.isLocal) {
                    // pb.s_2.f stays the result when no Kotlin descriptor is produced, which leads
                    // to the Java fallback below.
                    var lookupResult: Any = pb.s_2.f
                    if (binaryClass != null) {
                        val reflectKotlinClass = binaryClass as kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
                        if (reflectKotlinClass.classHeader.kind == kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.CLASS) {
                            val deserializer = resolverContext.components.deserializedDescriptorResolver
                            // If readClassData gives null, or deserialization gives no descriptor,
                            // lookupResult keeps its default.
                            val classData = deserializer.`readClassData$descriptors_jvm`(binaryClass)
                            val descriptor = if (classData != null) {
                                deserializer.components.classDeserializer.deserializeClass(reflectKotlinClass.classId, classData)
                            } else {
                                null
                            }
                            if (descriptor != null) {
                                lookupResult = pb.r_2(descriptor)
                            }
                        } else {
                            lookupResult = pb.t_2.f
                        }
                    }
                    if (lookupResult is pb.r_2) {
                        result = lookupResult.f
                    } else if (lookupResult !is pb.t_2) {
                        if (lookupResult !is pb.s_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        // Without a JavaClass in the request, the Java finder is asked by ClassId.
                        if (requestedClass == null) {
                            requestedClass = resolverContext.components.finder.findClass(kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder.Request(classId, null, null))
                        }
                        val fqName = if (requestedClass != null) requestedClass.fqName else null
                        // The Java class must sit directly in this package. For a fragment a.b, a
                        // class a.b.C passes, while a.b.C.D fails because its parent is a.b.C; a
                        // root name is rejected.
                        if (fqName != null && !fqName.isRoot) {
                            val packageFragment = packageScope.q
                            if (fqName.parent() == packageFragment.fqName) {
                                val descriptor = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor(resolverContext, packageFragment, requestedClass!!, null)
                                resolverContext.components.javaClassesTracker.reportClass(descriptor)
                                result = descriptor
                            }
                        }
                    }
                }
                return result
            }
            8 -> {
                // Reads the entry for index from payload's a. On a miss, owner computes it from
                // the index, and the computed value is returned without being stored here.
                val index = (o as Number).toInt()
                val cached = (payload as tb.u_2).a.get(index) as tb.c_2?
                return cached ?: ((owner as Function1<Any?, Any?>).invoke(index) as tb.c_2?)
            }
            9 -> {
                // Builds the class descriptor for the ClassId index o, with owner as the
                // ProtoBuf.Type.
                return classDescriptorFor((o as Number).toInt())
            }
            10 -> {
                complete(o as Throwable?)
                return Unit
            }
            11 -> {
                complete(o as Throwable?)
                return Unit
            }
            // Hands the boolean o, the activity and the text in owner to a ResultRunnable run on
            // the activity's UI thread, so this branch can be invoked from any thread.
            12 -> {
                val booleanValue = o as Boolean
                val activity = payload as MultiDocWelcomeActivity
                val text = owner as String
                activity.runOnUiThread(ResultRunnable(booleanValue, activity, text))
                return Unit
            }
            else -> {
                // Handles the AppUpdateInfo o. A flexible update flow is started only when an
                // update is available and the flexible type is allowed; otherwise the manager's
                // onUpdateUnavailable is called.
                val updateInfo = o as com.google.android.play.core.appupdate.AppUpdateInfo
                // 2 marks an available update
                val updateAvailable = updateInfo.updateAvailability() == 2
                val isAllowedFlexibleUpdate = updateInfo.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE))
                val updater = payload as InAppUpdateManager
                AppHelpers.logDebug("InAppUpdates", "updateAvailable = $updateAvailable", updater.javaClass)
                AppHelpers.logDebug("InAppUpdates", "isAllowedFlexibleUpdate = $isAllowedFlexibleUpdate", InAppUpdateManager::class.java)
                if (updateAvailable && isAllowedFlexibleUpdate) {
                    AppHelpers.logDebug("InAppUpdates", "Request in-app updates", InAppUpdateManager::class.java)
                    try {
                        (owner as Function0<Any?>).invoke()
                        val activity = (payload as InAppUpdateManager).activity
                        val options = com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE)
                        // With no activity nothing is started, and onUpdateUnavailable is not
                        // called either.
                        if (activity != null) {
                            // The update manager starts the flow only once for the same info.
                            updater.updateManager.startUpdateFlowForResult(updateInfo, activity, options, 52637)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        AppHelpers.logError(InAppUpdateManager::class.java, "InAppUpdates", e, "Failed request in-app updates")
                    }
                } else {
                    updater.onUpdateUnavailable()
                }
                return Unit
            }
        }
    }
}
