package app.flow

import android.app.Activity
import android.content.IntentSender
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.gms.internal.measurement.i4_2
import app.flow.a1_2
import app.flow.d_2
import app.flow.h0_2
import app.flow.m0_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity
import tasks.ResultRunnable
import update.InAppUpdater

class FlowLambda(
    @JvmField val payload: Any?,
    @JvmField val switchingField: Int,
    @JvmField val owner: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the type argument count list so it always has at least one entry per nesting level of
     * the class id.
     */
    fun classDescriptorFor(classIdIndex: Int): eb.g_2 {
        val context = payload as oc.c0_2
        val classId = j5.a_2.x(context.d.b as yb.f_2, classIdIndex)
        val typeArgumentCounts = generateSequence(owner as wb.q0_2, s0.r_2(24, this)).map(oc.b0_2.d).toMutableList()
        val nestingLevel = generateSequence(classId, oc.a0_2.a).count()
        // One entry per nesting level, missing levels have no type arguments
        while (typeArgumentCounts.size < nestingLevel) {
            typeArgumentCounts.add(0)
        }
        return (context.d.f as oc.j_2).m.b(classId, typeArgumentCounts)
    }

    /**
     * Shared completion path for modes 1, 10 and 11; mode 1 settles the completer, mode 10 removes
     * the posted runnable, any other mode hands owner to e.
     */
    fun complete(e: Throwable?) {
        when (switchingField) {
            1 -> {
                val completer = payload as p.i_2
                if (e != null) {
                    // A cancellation cancels the future instead of failing it, so waiters see a
                    // cancelled state.
                    if (e is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            // References are dropped only when this call actually settled the
                            // future; a future that was already settled keeps them.
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.j(e)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val value = (owner as ed.a0_2).i()
                    // d is set before settling, whether or not the future still exists.
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.i(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            10 -> {
                (payload as fd.c_2).c.removeCallbacks(owner as Runnable)
            }
            else -> {
                (payload as ld.d_2).e(owner)
            }
        }
    }

    override fun invoke(o: Any?): Any? {
        when (switchingField) {
            0 -> {
                val optionsBuilder = o as m0_2
                val animBuilder = d_2()
                u0.a_2.j.invoke(animBuilder)
                val builder = optionsBuilder.a
                builder.a = animBuilder.a
                builder.b = animBuilder.b
                // -1 in c and d clears pop animations, so only the enter and exit animations from
                // animBuilder apply.
                builder.c = -1
                builder.d = -1
                val destination = payload as NavDestination
                var notInCurrentGraph = false
                if (destination is h0_2) {
                    val controller = owner as NavController
                    // True when no ancestor of the destination is the current destination's graph,
                    // i.e. it lives outside the current graph.
                    notInCurrentGraph = generateSequence(destination, u0.a_2.n).none { it == controller.currentDestination?.y() }
                }
                // Only then does navigation pop up to the root graph's start destination, so the
                // back stack does not mix graphs.
                if (notInCurrentGraph && NavController.F) {
                    val graph = (owner as NavController).graph
                    // Walks down nested start destinations to the innermost one and takes its id.
                    val startDestinationId = (generateSequence(graph.F(graph.b, true), u0.a_2.o).last() as NavDestination).r()
                    optionsBuilder.c = startDestinationId
                    val popUpToBuilder = a1_2()
                    u0.a_2.k.invoke(popUpToBuilder)
                    optionsBuilder.d = popUpToBuilder.a
                }
                return Unit
            }
            1 -> {
                complete(o as Throwable?)
                return Unit
            }
            5 -> {
                val accessorName = o as bc.e_2
                val getter: hb.q = owner as hb.p0_2
                // A name matching the getter itself yields just that getter; otherwise results
                // from v come first, followed by those from u.
                val list = if (getter.getName() == accessorName) {
                    j5.a_2.M(getter)
                } else {
                    val memberScope = payload as pb.n_2
                    val fromGetters = pb.n_2.u(memberScope, accessorName)
                    pb.n_2.v(memberScope, accessorName) + fromGetters
                }
                return list as Collection<*>
            }
            6 -> {
                val fqName = o as bc.e_2
                val memberScope = payload as pb.n_2
                var result: eb.g_2? = null
                // Names outside the set o are resolved through the field map p; names inside it
                // are looked up as nested classes of the owner.
                if (!(memberScope.o.invoke() as Set<*>).contains(fqName)) {
                    val javaField = (memberScope.p.invoke() as Map<*, *>)[fqName] as jb.w_2?
                    if (javaField != null) {
                        val context = owner as ob.f_2
                        val storage = context.c.a as rc.p_2
                        // The value is computed lazily from storage, so nothing is evaluated until
                        // it is first read.
                        val lazyValue = rc.k_2(storage, pb.m_2(0, this))
                        val components = context.c
                        result = hb.w_2.Y(components.a, memberScope.r, fqName, lazyValue, q9.c_2.Z(context, javaField), (components.j as c8.d_2).M(javaField))
                    }
                } else {
                    val context = owner as ob.f_2
                    val finder = context.c.b
                    val ownerDescriptor = memberScope.r
                    // The owner is assumed to have a class id here; a null throws.
                    val classId = ic.e_2.g(ownerDescriptor)!!
                    val nestedClassId = classId.d(fqName)
                    val javaJvmSourceElement = finder.a(lb.s_2(nestedClassId, memberScope.s, 2))
                    if (javaJvmSourceElement != null) {
                        val descriptor = pb.h_2(context, ownerDescriptor, javaJvmSourceElement, null)
                        context.c.s as ce.b_2
                        result = descriptor
                    }
                }
                return result
            }
            7 -> {
                val request = o as pb.q
                val packageScope = payload as pb.u_2
                val signatureDeserializer = bc.a_2(packageScope.q.e, request.a)
                val f_2 = owner as ob.f_2
                var b_2: sb.g_2? = request.b
                val javaClass: ub.p_2? = if (b_2 != null) {
                    val finder = f_2.c.c as ib.d_2
                    val className = (b_2 as jb.q).f().b()
                    val loadedClass = j9.c_2.o0(finder.b, className)
                    if (loadedClass != null) {
                        val reflectClass = bb.n_2.c(loadedClass)
                        if (reflectClass != null) ub.p_2(reflectClass) else null
                    } else {
                        null
                    }
                } else {
                    (f_2.c.c as ib.d_2).a(signatureDeserializer)
                }
                val f2 = javaClass?.f
                val binaryClassId = if (f2 != null) (f2 as ib.c_2).a() else null
                var result: eb.g_2? = null
                // Class ids for which k() or c holds are skipped, and the result stays null.
                if (binaryClassId == null || !binaryClassId.k() && !binaryClassId.c) {
                    var lookupResult: j5.a_2 = pb.s_2.f
                    if (f2 != null) {
                        val facadeClassName = f2 as ib.c_2
                        // Only CLASS kind binaries are deserialized; any other kind is recorded as
                        // t_2 and yields null.
                        if (facadeClassName.b.e as vb.a_2 == vb.a_2.CLASS) {
                            val deserializer = packageScope.k.c.d
                            val classData = deserializer.e(f2)
                            val descriptor = if (classData != null) {
                                deserializer.a.a.a(facadeClassName.a(), classData)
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
                            // lookupResult is always r_2, t_2 or s_2; any other type throws.
                            throw androidx.fragment.app.y_2(0)
                        }
                        // Falls back to a source lookup only when the request carried no class.
                        if (b_2 == null) {
                            b_2 = f_2.c.b.a(lb.s_2(signatureDeserializer, null, 4))
                        }
                        val fqName = if (b_2 != null) (b_2 as jb.q).f() else null
                        if (fqName != null && !fqName.d()) {
                            val packageFragment = packageScope.q
                            // The class is built only when its package matches this package
                            // fragment.
                            if (fqName.e() == packageFragment.e) {
                                val descriptor = pb.h_2(f_2, packageFragment, b_2, null)
                                f_2.c.s as ce.b_2
                                result = descriptor
                            }
                        }
                    }
                }
                return result
            }
            8 -> {
                val index = (o as Number).toInt()
                // The cached entry is returned when present; otherwise the owner function computes
                // it for the same index.
                val cached = (payload as tb.u_2).a.get(index) as tb.c_2?
                return cached ?: ((owner as Function1<Any?, Any?>).invoke(index) as tb.c_2?)
            }
            9 -> {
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
            12 -> {
                val booleanValue = o as Boolean
                val activity = payload as MultiDocWelcomeActivity
                val text = owner as String
                // The result is handled on the UI thread because this callback may arrive on
                // another thread.
                activity.runOnUiThread(ResultRunnable(booleanValue, activity, text))
                return Unit
            }
            else -> {
                val updateInfo = o as v6.a_2
                // 2 marks an available update
                val updateAvailable = updateInfo.a == 2
                // A flexible update requires a non-null result for the flexible options, not just
                // availability.
                val isAllowedFlexibleUpdate = updateInfo.a(v6.m_2.a()) != null
                val updater = payload as InAppUpdater
                i4_2.o("InAppUpdates", "updateAvailable = $updateAvailable", updater.javaClass)
                i4_2.o("InAppUpdates", "isAllowedFlexibleUpdate = $isAllowedFlexibleUpdate", InAppUpdater::class.java)
                if (updateAvailable && isAllowedFlexibleUpdate) {
                    i4_2.o("InAppUpdates", "Request in-app updates", InAppUpdater::class.java)
                    try {
                        (owner as Function0<Any?>).invoke()
                        val activity = (payload as InAppUpdater).activity
                        val options = v6.m_2.a()
                        if (activity != null) {
                            val starter = q6.j_2(activity)
                            // i guards against starting the update flow twice for the same info.
                            if (updateInfo.a(options) != null && !updateInfo.i) {
                                updateInfo.i = true
                                val intentSender = updateInfo.a(options).intentSender
                                (starter.a as Activity).startIntentSenderForResult(intentSender, 52637, null, 0, 0, 0, null)
                            }
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        i4_2.R(InAppUpdater::class.java, "InAppUpdates", e, "Failed request in-app updates")
                    }
                } else {
                    // Reached when no update is available or flexible updates are not allowed.
                    updater.onUpdateUnavailable()
                }
                return Unit
            }
        }
    }
}
