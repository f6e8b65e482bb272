package app.functions

import com.google.android.gms.internal.measurement.i4_2

import eb.r0_2

import hb.p0_2

import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import ru.ixviza.drhelp.presentation.search.SearchViewModel

import sc.f1_2
import sc.l0_2
import sc.s0_2
import sc.v0_2

import adapter.ItemAdapter
import api.IdApi
import api.IdApiProvider
import banner.BannerHostFragment
import catalog.CatalogFragment
import catalog.CatalogItemAction
import app.favorites.FavoritesFragment
import favorites.FavoritesItemAction
import interceptor.PrefsInterceptor
import app.search.SearchFragment
import search.SearchItemAction
import search.SearchResultCallback

// Zero-argument function whose body is picked by caseIndex; receiver is the object that body works on.
class SwitchFunction(val caseIndex: Int, val receiver: Any?) : kotlin.jvm.internal.k_2<Any?>(0), sa.a_2<Any?> {
    override operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val owner = receiver as e1.q
                return ia.k_2.x0(
                    (owner.e as n_2).d(),
                    (owner.e as n_2).e(),
                )
            }
            1 -> {
                val declarationDescriptor = (receiver as qb.c_2).f.c()!!
                return sc.c_2.L(declarationDescriptor.f())
            }
            2 -> {
                return sc.y_2.d("Unresolved java class " + (receiver as jb.s_2).b.toString())
            }
            3 -> return sc.y_2.d("Can't compute erased upper bound of type parameter `" + (receiver as r0_2) + "`")

            4 -> {
                val renderer = receiver as dc.k_2
                val options = renderer.d
                val copy = dc.q()
                // Builds a fresh options object whose fields copy the current values, so changing
                // the copy leaves the renderer's own options untouched.
                for (field in dc.q::class.java.declaredFields) {
                    // only instance fields are copied
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        val property = field.get(options) as? dc.o_2
                        if (property != null) {
                            cd.l_2.q0(field.name, "is", false)
                            val ownerClass = kotlin.jvm.internal.w_2.a(dc.q::class.java)
                            kotlin.jvm.internal.q(ownerClass, field.name, "get" + cd.l_2.Q(field.name))
                            val value = property.a
                            // Each copied property is rebound to the new object, and its initial
                            // and current values both start as the value read from the original.
                            field.set(
                                copy,
                                dc.o_2(value, value, copy)
                            )
                        }
                    }
                }
                // Extends the copy's existing entries with the ones from bb.l_2.k.w instead of
                // replacing them.
                copy.q(
                    ia.k_2.x0(
                        copy.o(),
                        j5.a_2.M(bb.l_2.k.w) as Iterable<*>
                    )
                )
                copy.p()
                // Setting this only after every field is copied means the finished copy is marked
                // at the end, not part way through.
                copy.a = true
                return dc.k_2(copy)
            }

            5 -> return (receiver as v0_2).type

            6 -> {
                val typeConstructor = receiver as gc.m_2
                // The Comparable supertype is projected with IN variance over this constructor's
                // own type, so values of this type can be compared with each other.
                val comparableType = typeConstructor.h().j("Comparable").f()
                val result = j5.a_2.S(
                    *arrayOf<sc.h0_2>(
                        i4_2.L(comparableType, j5.a_2.M(l0_2(typeConstructor.d, f1_2.IN_VARIANCE)), null, 2)
                    )
                )
                val module = typeConstructor.b
                val signedTypes = j5.a_2.N(
                    *arrayOf<sc.h0_2>(
                        module.h().r(bb.m_2.INT),
                        module.h().r(bb.m_2.LONG),
                        module.h().r(bb.m_2.BYTE),
                        module.h().r(bb.m_2.SHORT)
                    )
                )
                // Number is a supertype unless only unsigned types are possible
                if (signedTypes.any { typeConstructor.c.contains(it) }) {
                    result.add(typeConstructor.h().j("Number").f())
                }
                return result
            }

            7 -> {
                val scope = receiver as lc.h_2
                val declared = scope.h()
                val result = ArrayList<Any?>(3)
                val supertypes = scope.c.d().d()
                val inherited = ArrayList<Any?>()
                for (supertype in supertypes) {
                    ia.o_2.k0(q9.c_2.H((supertype as sc.e0_2).j0(), null, 3) as Iterable<*>, inherited)
                }
                val callables = ArrayList<Any?>()
                for (descriptor in inherited) {
                    if (descriptor is eb.d_2) {
                        callables.add(descriptor)
                    }
                }
                val byName = LinkedHashMap<Any?, MutableList<Any?>>()
                for (descriptor in callables) {
                    byName.getOrPut((descriptor as hb.q).name) { ArrayList() }.add(descriptor)
                }
                // Descriptors are grouped first by name and then by whether they are eb.s_2, so
                // each call to h sees one name and one kind at a time.
                for ((name, sameName) in byName) {
                    val byKind = LinkedHashMap<Boolean, MutableList<Any?>>()
                    for (descriptor in sameName) {
                        byKind.getOrPut(descriptor is eb.s_2) { ArrayList() }.add(descriptor)
                    }
                    for ((isProperty, group) in byKind) {
                        // Only the property group is matched against declared members of the same
                        // name; the other group gets an empty collection.
                        val fromCurrent: Collection<*> = if (isProperty) {
                            declared.filter { (it as hb.q).name == name }
                        } else {
                            ia.r_2.a
                        }
                        ec.k_2.d.h(name, group, fromCurrent, scope.c, hb.u_2(scope, result))
                    }
                }
                // Members found through h come first, followed by the declared ones.
                return ia.p_2.K0(a8.g_2.g(result) as Iterable<*>, declared)
            }

            8 -> {
                val scope = receiver as lc.p_2
                return j5.a_2.N(*arrayOf<p0_2>(q9.c_2.A(scope.c), q9.c_2.B(scope.c)))
            }

            9 -> {
                val scope = receiver as lc.q
                return scope.i(q9.c_2.H(scope.e, null, 3))
            }

            10 -> {
                return (receiver as oc.m_2).g.a.keys
                    .filter { !(it as bc.a_2).k() && !oc.g_2.c.contains(it) }
                    .map { (it as bc.a_2).j() }
            }

            11 -> return j5.a_2.k((receiver as g_2).e as qc.j_2)

            12 -> {
                val memberNames = receiver as j2.i_2
                val names = HashSet<Any?>()
                // Collects names from the supertype scopes first; only p_2 and eb.h0_2 descriptors
                // add names.
                for (supertype in ((memberNames.d as qc.j_2).k as s0_2).d()) {
                    for (descriptor in q9.c_2.H((supertype as sc.e0_2).j0(), null, 3)) {
                        if (descriptor is p0_2 || descriptor is eb.h0_2) {
                            names.add((descriptor as eb.l_2).name)
                        }
                    }
                }
                val functions = (memberNames.d as qc.j_2).t.n
                for (function in functions) {
                    // Function and property names are resolved through the same name table as the
                    // class itself.
                    names.add(j5.a_2.D((memberNames.d as qc.j_2).i.b as yb.f_2, (function as wb.y_2).f))
                }
                val properties = (memberNames.d as qc.j_2).t.o
                for (property in properties) {
                    names.add(j5.a_2.D((memberNames.d as qc.j_2).i.b as yb.f_2, (property as wb.g0_2).f))
                }
                // The same set is passed twice, so the result depends only on these names.
                return ia.k_2.x0(names, names)
            }

            13 -> {
                val deserializedClass = receiver as qc.u_2
                val context = deserializedClass.l
                val loader = (context.f as oc.j_2).f
                return ia.p_2.W0(loader.c(deserializedClass.m, context.b as yb.f_2))
            }

            14 -> {
                receiver as sc.h_2
                // This case always throws, whatever the receiver holds.
                throw NullPointerException()
            }

            15 -> {
                return sc.i_2((receiver as sc.k_2).e())
            }

            16 -> return l5.g_2.y((receiver as l0_2).c as r0_2)

            17 -> {
                val computation = (receiver as tc.k_2).c
                // Returns null when no computation is set, rather than an empty list.
                return if (computation != null) computation.invoke() as List<*> else null
            }

            19 -> {
                val arrayList = ArrayList<String>()
                val state = receiver as zc.d_2
                val globalLevel: zc.f_2 = state.a
                // The global level is always the first entry; the migration level comes second
                // only when present, then one "@name:level" entry per annotation.
                arrayList.add(globalLevel.a)
                state.b?.let {
                    arrayList.add("under-migration:${it.a}")
                }
                for ((annotationName, level) in state.c) {
                    arrayList.add("@$annotationName:${(level as zc.f_2).a}")
                }
                return arrayList.toTypedArray()
            }

            20 -> return receiver

            21 -> {
                // Fails if no handshake has been recorded yet.
                val handshake = (receiver as rd.k_2).d!!
                return handshake.a().map { it as X509Certificate }
            }

            23 -> {
                val provider = receiver as IdApiProvider
                val loggingInterceptor = provider.loggingInterceptor
                val curlLoggingInterceptor = provider.curlLoggingInterceptor
                val appPrefs = provider.appPrefs
                val clientBuilder = nd.y_2()
                val prefsInterceptor = PrefsInterceptor(appPrefs)
                val interceptors = clientBuilder.c
                // Interceptors run in the order they are added, so the prefs one sees each request
                // before either logging interceptor.
                interceptors.add(prefsInterceptor)
                interceptors.add(loggingInterceptor)
                interceptors.add(curlLoggingInterceptor)
                clientBuilder.f = true
                val unit = TimeUnit.SECONDS
                // All three timeouts are 60 seconds.
                clientBuilder.a(60L, unit)
                clientBuilder.b(60L, unit)
                clientBuilder.c(60L, unit)
                val client = nd.z_2(clientBuilder)
                val retrofitBuilder = tb.n_2()
                retrofitBuilder.a("https://id.clinicapp.example/")
                val moshiBuilder = o7.n_2()
                moshiBuilder.a.add(a9.f_2(5))
                val moshi = a9.f0_2(moshiBuilder)
                (retrofitBuilder.e as MutableList<Any?>).add(fe.a_2(moshi))
                retrofitBuilder.c = client
                return retrofitBuilder.b().b(IdApi::class.java) as IdApi
            }

            25 -> {
                val fragment = receiver as BannerHostFragment
                // The view is checked because the binding is only usable while the fragment's view
                // exists; setVisibility(0) makes the banner visible.
                if (fragment.view != null) {
                    fragment.binding.banner.setVisibility(0)
                }
                return Unit
            }
            26 -> {
                val fragment = receiver as CatalogFragment
                return ItemAdapter(
                    db.m_2(5, fragment),
                    CatalogItemAction(fragment, 0),
                    CatalogItemAction(fragment, 1),
                    19
                )
            }

            27 -> {
                val fragment = receiver as FavoritesFragment
                return ItemAdapter(
                    db.m_2(6, fragment),
                    FavoritesItemAction(fragment, 0),
                    FavoritesItemAction(fragment, 1),
                    19
                )
            }

            28 -> {
                // Unlike the catalog and favorites lists, search passes no second item action and
                // uses 51 instead of 19.
                val fragment = receiver as SearchFragment
                return ItemAdapter(
                    db.m_2(7, fragment),
                    SearchItemAction(fragment, 0),
                    null,
                    51
                )
            }

            else -> {
                val model: SearchViewModel = (receiver as SearchViewModel)
                val session = model.sessionStore.current()
                // With no current session nothing is loaded and no observer is registered.
                if (session != null) {
                    val request = v6.b_2.L(model.repository.load(session.id))
                    val observer = v9.b_2(SearchResultCallback(model, 0), 0, SearchResultCallback(model, 1))
                    request.b(observer)
                    // The observer is handed to the view model so the request can be disposed
                    // together with it.
                    model.addDisposable(observer)
                }
                return Unit
            }
        }
    }
}
