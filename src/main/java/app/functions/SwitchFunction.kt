/*
 * Runs one of many unrelated zero-argument bodies chosen by caseIndex, each casting receiver to
 * the type that body needs, so a receiver of the wrong type fails with ClassCastException. Most
 * branches compute a value from Kotlin reflection descriptors, types or metadata and return it.
 * Others build an HTTP service client, build calculator list adapters for three fragments, show a
 * fragment's banner or start a subscription on a search view model. The instance holds only its
 * two constructor values, so every invoke recomputes its result from receiver.
 */
package app.functions

import com.google.android.gms.internal.measurement.AppHelpers

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import ru.ixviza.drhelp.presentation.search.SearchViewModel

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

import calcs.CalculatorListAdapter
import app.auth.RefreshService
import api.IdApiProvider
import calc.detail.DetailCalcFragment
import norsanor.ui.NorsaNorFragment
import norsanor.ui.NorsaNorAction
import app.favorites.FavoritesFragment
import app.favorites.FavoritesFragment.FavoritesItemAction
import interceptor.ApiAuthInterceptor
import app.search.SearchFragment
import search.SearchItemAction
import app.search.RecentCalcsObserver
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter

// Zero-argument function whose body is picked by caseIndex; receiver is the object that body works on.
class SwitchFunction(val caseIndex: Int, val receiver: Any?) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    /**
     * Each numbered branch returns on its own; any caseIndex without a branch, such as 18, 22, 24
     * or anything above 28, reaches the else branch and is treated as a SearchViewModel.
     */
    override operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val owner = receiver as e1.q
                return (owner.e as n_2).d() +
                    (owner.e as n_2).e()
            }
            1 -> {
                // The !! throws NullPointerException when declarationDescriptor is null, before
                // any type is built.
                val declarationDescriptor = (receiver as qb.c_2).f.declarationDescriptor!!
                // Every type argument becomes a star projection; for example, a class declared as
                // Map<K, V> yields Map<*, *>.
                return kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt.replaceArgumentsWithStarProjections(declarationDescriptor.defaultType)
            }
            2 -> {
                // The Java type's presentable text is passed to the error type as its description.
                return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.UNRESOLVED_JAVA_CLASS, (receiver as kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType).presentableText)
            }
            // The descriptor's toString() text is passed to the error type as its description.
            3 -> return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, (receiver as TypeParameterDescriptor).toString())

            4 -> {
                // Builds a renderer whose options copy this renderer's options, with one extra
                // excluded annotation, and locks them against later changes.
                val renderer = receiver as kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
                val options = renderer.options
                val copy = kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl()
                // Goes through every field declared on the options class, including private ones,
                // which is why setAccessible is needed.
                for (field in kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl::class.java.declaredFields) {
                    // only instance fields are copied
                    if ((field.modifiers and java.lang.reflect.Modifier.STATIC) == 0) {
                        field.isAccessible = true
                        // Only fields that hold a delegated observable property are copied; other
                        // instance fields keep the values the new options object already has.
                        val property = field.get(options) as? kotlin.properties.ObservableProperty<Any?>
                        if (property != null) {
                            check(!field.name.startsWith("is")) { "Fields named is* are not supported here yet" }
                            val ownerClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl::class.java)
                            // The getter name is built from the field name; for a field named
                            // "modifiers" it is "getModifiers".
                            val propertyRef = kotlin.jvm.internal.PropertyReference1Impl(ownerClass, field.name, "get" + field.name.replaceFirstChar { it.uppercaseChar() })
                            // Reads the current value out of the source delegate, so the copy
                            // starts with what the source options hold now.
                            val value = property.getValue(options, propertyRef)
                            // Each copied field gets a fresh vetoable delegate that throws once
                            // the copy is locked, which is why every change to the copy must
                            // happen before lock().
                            field.set(
                                copy,
                                kotlin.properties.Delegates.vetoable(value) { _, _, _ -> check(!copy.isLocked) { "Cannot modify readonly DescriptorRendererOptions" }; true }
                            )
                        }
                    }
                }
                // Extends the copy's existing entries with extensionFunctionType instead of
                // replacing them.
                copy.setExcludedTypeAnnotationClasses(
                    copy.excludedTypeAnnotationClasses +
                        listOf(kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.extensionFunctionType)
                )
                check(!copy.isLocked) { "options have been already locked to prevent mutability" }
                // After this call the vetoable delegates above reject any setter on the copy.
                copy.lock()
                return kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl(copy)
            }

            // Returns the type carried by the projection, without its variance.
            5 -> return (receiver as TypeProjection).type

            6 -> {
                // Computes the supertypes of an integer literal type from its builtIns and its set
                // of possible types.
                val typeConstructor = receiver as kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
                val comparableType = typeConstructor.builtIns.comparable.defaultType
                // The first supertype is always Comparable<in T>, where T is an integer literal
                // type built from this same constructor.
                val result = mutableListOf(
                    *arrayOf<kotlin.reflect.jvm.internal.impl.types.KotlinType>(
                        kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt.replace(comparableType, listOf(TypeProjectionImpl(Variance.IN_VARIANCE, kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory.integerLiteralType(comparableType.attributes, typeConstructor, false))), comparableType.annotations)
                    )
                )
                // Only INT, LONG, BYTE and SHORT are checked; if possibleTypes contains any of
                // them, Number is added.
                val signedTypes = listOf(
                    *arrayOf<kotlin.reflect.jvm.internal.impl.types.KotlinType>(
                        typeConstructor.builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.INT),
                        typeConstructor.builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.LONG),
                        typeConstructor.builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.BYTE),
                        typeConstructor.builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.SHORT)
                    )
                )
                // Number is a supertype unless only unsigned types are possible
                if (signedTypes.any { typeConstructor.possibleTypes.contains(it) }) {
                    result.add(typeConstructor.builtIns.numberType)
                }
                // For example, a literal whose possible types include Int returns [Comparable<in
                // literal>, Number].
                return result
            }

            7 -> {
                // Collects callable members inherited from all supertypes, runs override
                // generation on them and returns the generated results followed by this scope's
                // own declared members.
                val scope = receiver as lc.h_2
                val declared = scope.h()
                val result = ArrayList<Any?>(3)
                val supertypes = scope.c.typeConstructor.supertypes
                val inherited = ArrayList<Any?>()
                // Every descriptor of every supertype member scope is gathered, with no kind or
                // name filter.
                for (supertype in supertypes) {
                    ((supertype as kotlin.reflect.jvm.internal.impl.types.KotlinType).memberScope.getContributedDescriptors(DescriptorKindFilter.ALL, { true }) as Iterable<*>).toCollection(inherited)
                }
                val callables = ArrayList<Any?>()
                // Only callable members take part in override generation; classifiers and other
                // descriptors are dropped here.
                for (descriptor in inherited) {
                    if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor) {
                        callables.add(descriptor)
                    }
                }
                // LinkedHashMap keeps names in the order they were first met, so groups are
                // processed in supertype order.
                val byName = LinkedHashMap<Any?, MutableList<Any?>>()
                for (descriptor in callables) {
                    byName.getOrPut((descriptor as kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor).name) { ArrayList() }.add(descriptor)
                }
                // Descriptors are grouped first by name and then by whether they are FunctionDescriptor, so
                // each call to h sees one name and one kind at a time.
                for ((name, sameName) in byName) {
                    val byKind = LinkedHashMap<Boolean, MutableList<Any?>>()
                    for (descriptor in sameName) {
                        // The key is true when the descriptor is a FunctionDescriptor and false
                        // otherwise.
                        byKind.getOrPut(descriptor is kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor) { ArrayList() }.add(descriptor)
                    }
                    for ((isProperty, group) in byKind) {
                        // When the key is true, the members declared here with the same name are
                        // passed as the current-class candidates; when it is false, an empty list
                        // is passed.
                        val fromCurrent: Collection<*> = if (isProperty) {
                            declared.filter { (it as kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor).name == name }
                        } else {
                            emptyList<Nothing>()
                        }
                        // result is reached from override generation only through the object built
                        // from scope and result.
                        kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil.DEFAULT.generateOverridesInFunctionGroup(name as kotlin.reflect.jvm.internal.impl.name.Name, group as Collection<kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor>, fromCurrent as Collection<kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor>, scope.c, hb.u_2(scope, result))
                    }
                }
                // Nulls are removed from result by compact, and the declared members are appended
                // after it.
                return (kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.compact(result) as Iterable<*>) + declared
            }

            8 -> {
                val scope = receiver as lc.p_2
                // Returns the enum's valueOf method first and its values method second.
                return listOf(*arrayOf<SimpleFunctionDescriptor>(DescriptorFactory.createEnumValueOfMethod(scope.c), DescriptorFactory.createEnumValuesMethod(scope.c)))
            }

            9 -> {
                val scope = receiver as kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope
                // Returns every descriptor of the substituting scope, with no kind or name
                // restriction.
                return scope.getContributedDescriptors(kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter.ALL, { true })
            }

            10 -> {
                // Returns the short names of top-level classes found in the package's class data,
                // skipping any ClassId held in oc.g_2.c.
                return ((receiver as kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl).classDataFinder as kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoBasedClassDataFinder).allClassIds
                    .filter { !(it as kotlin.reflect.jvm.internal.impl.name.ClassId).isNestedClass && !oc.g_2.c.contains(it) }
                    .map { (it as kotlin.reflect.jvm.internal.impl.name.ClassId).shortClassName }
            }

            // The cast throws ClassCastException unless the constructor's declaration descriptor
            // is a DeserializedClassDescriptor.
            11 -> return TypeParameterUtilsKt.computeConstructorTypeParameters((receiver as TypeConstructor).declarationDescriptor as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor)

            12 -> {
                val memberNames = receiver as j2.i_2
                // A HashSet keeps each name only once, even when a supertype and the class itself
                // both declare it.
                val names = HashSet<Any?>()
                // Collects names from the supertype scopes first; only p_2 and PropertyDescriptor descriptors
                // add names.
                for (supertype in ((memberNames.d as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor).typeConstructor as TypeConstructor).supertypes) {
                    for (descriptor in (supertype as kotlin.reflect.jvm.internal.impl.types.KotlinType).memberScope.getContributedDescriptors(DescriptorKindFilter.ALL, { true })) {
                        // Only simple functions and properties from the supertypes contribute
                        // names.
                        if (descriptor is SimpleFunctionDescriptor || descriptor is kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor) {
                            names.add((descriptor as kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor).name)
                        }
                    }
                }
                val functions = (memberNames.d as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor).classProto.functionList
                for (function in functions) {
                    // The proto stores each name as an index, which the class's name resolver
                    // turns into a Name.
                    names.add(NameResolverUtilKt.getName((memberNames.d as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor).c.nameResolver, (function as kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function).name))
                }
                val properties = (memberNames.d as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor).classProto.propertyList
                for (property in properties) {
                    names.add(NameResolverUtilKt.getName((memberNames.d as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor).c.nameResolver, (property as kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property).name))
                }
                return names + names
            }

            13 -> {
                val deserializedClass = receiver as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
                val context = deserializedClass.c
                val loader = context.components.annotationAndConstantLoader
                // Loads the class's annotations from its metadata through the shared loader and
                // copies them into a list.
                return loader.loadClassAnnotations(deserializedClass.`getThisAsProtoContainer$deserialization`()).toList()
            }

            14 -> {
                receiver as kotlin.reflect.jvm.internal.impl.types.TypeConstructor
                throw NullPointerException()
            }

            15 -> {
                // Reads the supertypes of the abstract type constructor.
                return (receiver as kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor).supertypes
            }

            // Returns the type of the star projection.
            16 -> return (receiver as kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl).type

            17 -> {
                val computation = (receiver as kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor).supertypes
                // The real constructor computes its supertypes on first read.
                return computation
            }

            19 -> {
                // Builds a description of the JSR-305 settings as one string per part.
                val arrayList = ArrayList<String>()
                val state = receiver as kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
                val globalLevel: kotlin.reflect.jvm.internal.impl.load.java.ReportLevel = state.globalLevel
                arrayList.add(globalLevel.description)
                // The migration part is added only when a migration level is set.
                state.migrationLevel?.let {
                    arrayList.add("under-migration:${it.description}")
                }
                // Adds one entry per annotation with its own level; for example, global level g,
                // migration level m and one annotation a.B at level x give [g,
                // "under-migration:m", "@a.B:x"].
                for ((annotationName, level) in state.userDefinedLevelForSpecificAnnotation) {
                    arrayList.add("@$annotationName:${(level as kotlin.reflect.jvm.internal.impl.load.java.ReportLevel).description}")
                }
                return arrayList.toTypedArray()
            }

            // Returns receiver unchanged.
            20 -> return receiver

            21 -> {
                // The !! throws NullPointerException when the connection has no handshake, as on a
                // plain-HTTP connection.
                val handshake = (receiver as okhttp3.internal.connection.RealConnection).handshake()!!
                // Each peer certificate is cast to X509Certificate, so a certificate of any other
                // type throws ClassCastException.
                return handshake.peerCertificates.map { it as X509Certificate }
            }

            23 -> {
                // Builds a Retrofit client for RefreshService on top of the provider's
                // interceptors and preferences.
                val provider = receiver as IdApiProvider
                val loggingInterceptor = provider.loggingInterceptor
                val curlLoggingInterceptor = provider.curlLoggingInterceptor
                val appPrefs = provider.appPrefs
                val clientBuilder = okhttp3.OkHttpClient.Builder()
                val prefsInterceptor = ApiAuthInterceptor(appPrefs)
                val interceptors = clientBuilder.interceptors()
                // OkHttp runs application interceptors in the order they were added, so both
                // logging interceptors see each request after ApiAuthInterceptor has handled it.
                interceptors.add(prefsInterceptor)
                interceptors.add(loggingInterceptor)
                interceptors.add(curlLoggingInterceptor)
                // Connect, read and write timeouts are each set to 60 seconds, and failed
                // connections are retried.
                clientBuilder.retryOnConnectionFailure(true)
                val unit = TimeUnit.SECONDS
                clientBuilder.connectTimeout(60L, unit)
                clientBuilder.readTimeout(60L, unit)
                clientBuilder.writeTimeout(60L, unit)
                val client = clientBuilder.build()
                val retrofitBuilder = retrofit2.Retrofit.Builder()
                retrofitBuilder.baseUrl(app.auth.SignInHost.baseUrl("https://id.clinicapp.example/"))
                val moshiBuilder = com.squareup.moshi.Moshi.Builder()
                // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection without
                // generated adapters.
                moshiBuilder.add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                val moshi = moshiBuilder.build()
                retrofitBuilder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
                retrofitBuilder.client(client)
                // Each invoke of this branch builds a new OkHttpClient and Retrofit instance.
                return retrofitBuilder.build().create(RefreshService::class.java)
            }

            25 -> {
                val fragment = receiver as DetailCalcFragment
                // The view is checked because the binding is only usable while the fragment's view
                // exists.
                if (fragment.view != null) {
                    // Makes the banner visible; nothing else in this branch changes.
                    fragment.binding.banner.setVisibility(android.view.View.VISIBLE)
                }
                return Unit
            }
            26 -> {
                val fragment = receiver as NorsaNorFragment
                // The item-click handler is a dispatch function with index 5 bound to the
                // fragment, and the other two clicks are NorsaNorAction indexes 0 and 1.
                return CalculatorListAdapter(
                    onItemClick = db.DispatchFunction2(5, fragment) as (calcs.CalcItem, Boolean) -> Unit,
                    onCalcClick = NorsaNorAction(0, fragment),
                    onAdvertClick = NorsaNorAction(1, fragment),
                )
            }

            27 -> {
                val fragment = receiver as FavoritesFragment
                // Same adapter as the catalog branch, using dispatch index 6; note that
                // FavoritesItemAction takes the fragment first and the index second.
                return CalculatorListAdapter(
                    onItemClick = db.DispatchFunction2(6, fragment) as (calcs.CalcItem, Boolean) -> Unit,
                    onCalcClick = FavoritesItemAction(fragment, 0),
                    onAdvertClick = FavoritesItemAction(fragment, 1),
                )
            }

            28 -> {
                // Unlike the catalog and favorites lists, search passes no second item action.
                val fragment = receiver as SearchFragment
                // Uses dispatch index 7, and onAdvertClick is left to the adapter's own default.
                return CalculatorListAdapter(
                    onItemClick = db.DispatchFunction2(7, fragment) as (calcs.CalcItem, Boolean) -> Unit,
                    onCalcClick = SearchItemAction(fragment, 0),
                )
            }

            else -> {
                val model: SearchViewModel = (receiver as SearchViewModel)
                // With no current session, nothing is requested and only Unit is returned.
                val session = model.sessionStore.current()
                if (session != null) {
                    val request = schedulers.RxSchedulers.applySchedulers(model.repository.createFavoriteStream(session.id))
                    // ConsumerSingleObserver takes the success consumer first and the error
                    // consumer second, here RecentCalcsObserver indexes 0 and 1.
                    val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(RecentCalcsObserver(model, 0), RecentCalcsObserver(model, 1))
                    request.subscribe(observer)
                    // The observer is registered with the model so the model can dispose the
                    // subscription later.
                    model.addDisposable(observer)
                }
                return Unit
            }
        }
    }
}
