/*
 * Builds application-wide objects on demand. Each instance is bound to one integer id and, on
 * get(), constructs the matching object, pulling its dependencies from the AppComponent's other
 * providers. Networking forms a chain: the logging interceptors and TokenAuthenticator feed the
 * OkHttpClient, which with the Moshi converter feeds three Retrofit instances that differ only in
 * base URL, and the API services are created from those. Other ids build the preferences wrapper,
 * the Room database and the string provider. The calculator repository combines the API service,
 * database and strings. An unknown id throws AssertionError.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import ads.AdsApi;
import api.ApiService;
import api.CurlLoggingInterceptor;
import app.auth.TokenAuthenticator;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.calculators.CalcInfoRepository;

import app.multi.CalcRepositoryService;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import retrofit2.converter.moshi.MoshiConverterFactory;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import app.domain.SettingsUseCase;

import retrofit2.Retrofit;

import javax.inject.Provider;

import interceptor.ApiAuthInterceptor;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import json.AdapterMethodInfo;
import json.AdapterMethodsRegistry;
import json.ConvertingAdapterMethod;
import json.DelegatingAdapterMethod;

import okhttp3.logging.HttpLoggingInterceptor;

import logs.LogCallback;

import migrations.DbMigrations;

import prefs.AppPrefs;


import dialogs.ProviderHolder;
import dialogs.StringProvider;


import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import ru.ixviza.drhelp.data.source.db.AppDatabase;
import ru.ixviza.drhelp.data.source.remote.ProfileSourceAdapter;

public final class SwitchingProvider2 implements Provider<Object> {
    public final int id;
    public final AppComponent singletonComponent;

    public SwitchingProvider2(AppComponent appComponent, int id) {
        this.singletonComponent = appComponent;
        this.id = id;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each case constructs a new object on every call; nothing is cached in this class.
        switch (this.id) {
            case 0:
                // This is the Hilt application context; checkNotNullFromProvides throws a
                // NullPointerException if the module yields null instead of passing null on.
                Context nullableContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                Preconditions.checkNotNullFromProvides(nullableContext);
                AppComponent appComponent = this.singletonComponent;
                // The settings use case comes from an AppComponent helper and is paired with the
                // context in a ContextBinding.
                SettingsUseCase settingsUseCase = AppComponent.createSettingsUseCase(appComponent);
                return new ContextBinding(nullableContext, settingsUseCase);
            case 1:
                Context nullableContext2 = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                Preconditions.checkNotNullFromProvides(nullableContext2);
                // MODE_PRIVATE keeps the preferences file readable only by this app. The AppPrefs
                // binding built from it is consumed by cases 4 and 7.
                SharedPreferences sharedPreferences = nullableContext2.getSharedPreferences("MultidocPreferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
                return new AppPrefs(sharedPreferences);
            case 2:
                Retrofit retrofit = (Retrofit) this.singletonComponent.retrofitProvider.get();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // Retrofit.create returns a dynamic proxy implementing ApiService, turning each
                // interface method into an HTTP call on the Retrofit's client.
                Object service = retrofit.create(ApiService.class);
                Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(Api::class.java)");
                return (ApiService) service;
            case 3:
                OkHttpClient client = (OkHttpClient) this.singletonComponent.okHttpClientProvider.get();
                MoshiConverterFactory moshiConverters = (MoshiConverterFactory) this.singletonComponent.moshiConverterFactoryProvider.get();
                Intrinsics.checkNotNullParameter(client, "client");
                Intrinsics.checkNotNullParameter(moshiConverters, "moshiConverters");
                // This Retrofit uses the client and Moshi converter obtained from the component,
                // so auth, logging, timeouts and JSON rules apply to every call. Only the base URL
                // sets it apart from the two ad Retrofits built in cases 13 and 15.
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(api.BackendHost.baseUrl("https://backend-one.example/"));
                builder.addConverterFactory(moshiConverters);
                // The RxJava 3 adapter lets service methods return Rx types such as Single or
                // Observable instead of Call.
                RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
                builder.addCallAdapterFactory(callAdapterFactory);
                // Passing the OkHttpClient as call factory makes Retrofit send every request
                // through that client.
                builder.callFactory(client);
                return builder.build();
            case 4:
                HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) this.singletonComponent.loggingInterceptorProvider.get();
                CurlLoggingInterceptor curlLoggingInterceptor = (CurlLoggingInterceptor) this.singletonComponent.curlLoggingInterceptorProvider.get();
                AppPrefs appPrefs = (AppPrefs) this.singletonComponent.appPrefsProvider.get();
                TokenAuthenticator tokenAuthenticator = (TokenAuthenticator) this.singletonComponent.tokenAuthenticatorProvider.get();
                Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
                Intrinsics.checkNotNullParameter(curlLoggingInterceptor, "curlLoggingInterceptor");
                Intrinsics.checkNotNullParameter(appPrefs, "appPrefs");
                Intrinsics.checkNotNullParameter(tokenAuthenticator, "tokenAuthenticator");
                // Builds the shared HTTP client from the interceptors, preferences and
                // authenticator supplied by the component providers.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                ApiAuthInterceptor apiAuthInterceptor = new ApiAuthInterceptor(appPrefs);
                // Application interceptors run in the order they are added. ApiAuthInterceptor
                // sees each request first, and both logging interceptors see the request after it
                // has passed through; responses come back in reverse order.
                clientBuilder.addInterceptor(apiAuthInterceptor);
                clientBuilder.addInterceptor(loggingInterceptor);
                clientBuilder.addInterceptor(curlLoggingInterceptor);
                // Lets OkHttp retry a request silently after a connection-level failure.
                clientBuilder.retryOnConnectionFailure(true);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Connect, read and write each allow 60 seconds before the call fails with a
                // timeout.
                clientBuilder.connectTimeout(60L, timeUnit);
                clientBuilder.readTimeout(60L, timeUnit);
                clientBuilder.writeTimeout(60L, timeUnit);
                // OkHttp calls the authenticator on a 401 response; it may return a new request to
                // retry or null to give up.
                clientBuilder.authenticator(tokenAuthenticator);
                return new OkHttpClient(clientBuilder);
            case 5:
                // The HTTP logger and the curl logger get separate LogCallback instances, built
                // with different constructor arguments.
                LogCallback logger = new LogCallback(24);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
                // Level.BODY logs request and response lines, headers and bodies, so every payload
                // passing through the client reaches the logger.
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                return interceptor;
            case 6:
                LogCallback curlLogger = new LogCallback(25);
                return new CurlLoggingInterceptor(curlLogger);
            case 7:
                Context nullableContext3 = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                Preconditions.checkNotNullFromProvides(nullableContext3);
                // The authenticator takes its preferences and logging interceptors from the same
                // providers that case 4 uses.
                AppPrefs appPrefs2 = (AppPrefs) this.singletonComponent.appPrefsProvider.get();
                HttpLoggingInterceptor loggingInterceptor2 = (HttpLoggingInterceptor) this.singletonComponent.loggingInterceptorProvider.get();
                CurlLoggingInterceptor curlLoggingInterceptor2 = (CurlLoggingInterceptor) this.singletonComponent.curlLoggingInterceptorProvider.get();
                Intrinsics.checkNotNullParameter(appPrefs2, "appPrefs");
                Intrinsics.checkNotNullParameter(loggingInterceptor2, "loggingInterceptor");
                Intrinsics.checkNotNullParameter(curlLoggingInterceptor2, "curlLoggingInterceptor");
                return new TokenAuthenticator(nullableContext3, loggingInterceptor2, appPrefs2, curlLoggingInterceptor2);
            case 8:
                // Builds the JSON converter: a Moshi instance whose adapter methods come from
                // ProfileSourceAdapter, found by reflection, with Kotlin reflection as fallback.
                Moshi.Builder moshiBuilder = new Moshi.Builder();
                KotlinJsonAdapterFactory builtInFactory = new KotlinJsonAdapterFactory();
                // Factories added with addLast are consulted after those added with add. So the
                // adapter-method registry added at the end takes precedence over
                // KotlinJsonAdapterFactory for the types it covers.
                moshiBuilder.addLast(builtInFactory);
                ProfileSourceAdapter adapter = new ProfileSourceAdapter();
                ArrayList toJsonMethods = new ArrayList();
                ArrayList fromJsonMethods = new ArrayList();
                // Walks the adapter class and each superclass up to, but not including, Object, so
                // annotated methods inherited from a base class are registered too. Conflicts are
                // checked across the whole chain.
                for (Class cls = adapter.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                    for (Method method : cls.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(ToJson.class)) {
                            // setAccessible lets private or package-private adapter methods be
                            // invoked later.
                            method.setAccessible(true);
                            Type returnType = method.getGenericReturnType();
                            Type[] parameterTypes = method.getGenericParameterTypes();
                            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                            AdapterMethodInfo toJsonMethod = null;
                            // Writer form: JsonWriter first, then the value, with a void return.
                            // For example, void toJson(JsonWriter w, Foo v, JsonAdapter<String> d)
                            // has three parameters, passes this test, and index 2 is checked as a
                            // delegate below.
                            if (parameterTypes.length >= 2 && parameterTypes[0] == JsonWriter.class && returnType == Void.TYPE) {
                                // Delegates start at index 2, after the writer and the value. A
                                // two-parameter writer method skips the loop and counts as
                                // all-delegate.
                                int i1 = 2;
                                int length1 = parameterTypes.length;
                                // Every parameter after the value must be a delegate adapter
                                boolean allDelegates = true;
                                while (true) {
                                    if (i1 >= length1) {
                                        break;
                                    }
                                    Type parameterType = parameterTypes[i1];
                                    // A delegate must be a parameterized JsonAdapter; a raw
                                    // JsonAdapter or any other type ends the scan and rejects the
                                    // writer form.
                                    if (!(parameterType instanceof ParameterizedType) || ((ParameterizedType) parameterType).getRawType() != JsonAdapter.class) {
                                        allDelegates = false;
                                        break;
                                    }
                                    i1++;
                                }
                                if (allDelegates) {
                                    // Both the value type and its qualifier annotations come from
                                    // parameter 1, because parameter 0 is the writer.
                                    Set attributes = Util.jsonAnnotations(parameterAnnotations[1]);
                                    Type type = parameterTypes[1];
                                    int length = parameterTypes.length;
                                    toJsonMethod = new DelegatingAdapterMethod(type, attributes, adapter, method, length, 2, 0);
                                }
                            }
                            // Converting form: exactly one parameter and a non-void return, e.g.
                            // String toJson(Foo value). Anything else throws here, such as a
                            // writer method with a non-adapter extra parameter.
                            if (toJsonMethod == null) {
                                if (parameterTypes.length != 1 || returnType == Void.TYPE) {
                                    throw new IllegalArgumentException("Unexpected signature for " + method + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n");
                                }
                                Set attributes2 = Util.jsonAnnotations(method.getAnnotations());
                                Set attributes3 = Util.jsonAnnotations(parameterAnnotations[0]);
                                // Records whether the value parameter is marked nullable.
                                boolean nullable = Util.hasNullable(parameterAnnotations[0]);
                                Type type2 = parameterTypes[0];
                                int length2 = parameterTypes.length;
                                toJsonMethod = new ConvertingAdapterMethod(type2, attributes3, adapter, method, length2, nullable, parameterTypes, returnType, attributes3, attributes2, 0);
                            }
                            // Two @ToJson methods for the same type and qualifier set would make
                            // the choice ambiguous, so the second one found throws.
                            AdapterMethodInfo conflict = AdapterMethodsRegistry.findMatching(toJsonMethods, toJsonMethod.type, toJsonMethod.annotations);
                            if (conflict != null) {
                                throw new IllegalArgumentException("Conflicting @ToJson methods:\n    " + conflict.method + "\n    " + toJsonMethod.method);
                            }
                            toJsonMethods.add(toJsonMethod);
                        }
                        if (method.isAnnotationPresent(FromJson.class)) {
                            method.setAccessible(true);
                            Type returnType2 = method.getGenericReturnType();
                            Set attributes4 = Util.jsonAnnotations(method.getAnnotations());
                            Type[] parameterTypes2 = method.getGenericParameterTypes();
                            Annotation[][] parameterAnnotations2 = method.getParameterAnnotations();
                            AdapterMethodInfo fromJsonMethod = null;
                            // Reader form: JsonReader first and a non-void return, with delegates
                            // starting at index 1. Foo fromJson(JsonReader r) has no extra
                            // parameters, so the loop does not run and it counts as delegating.
                            if (parameterTypes2.length >= 1 && parameterTypes2[0] == JsonReader.class && returnType2 != Void.TYPE) {
                                int i12 = 1;
                                int length12 = parameterTypes2.length;
                                // Every parameter after the reader must be a delegate adapter
                                boolean allDelegates2 = true;
                                while (true) {
                                    if (i12 >= length12) {
                                        break;
                                    }
                                    Type parameterType2 = parameterTypes2[i12];
                                    if (!(parameterType2 instanceof ParameterizedType) || ((ParameterizedType) parameterType2).getRawType() != JsonAdapter.class) {
                                        allDelegates2 = false;
                                        break;
                                    }
                                    i12++;
                                }
                                if (allDelegates2) {
                                    int length3 = parameterTypes2.length;
                                    // For reading, the produced type is the return type, and its
                                    // qualifiers are the method's own annotations.
                                    fromJsonMethod = new DelegatingAdapterMethod(returnType2, attributes4, adapter, method, length3, 1, 1);
                                }
                            }
                            // Converting form: Foo fromJson(String s) fails the reader test but is
                            // accepted here, because it has one parameter and returns a value.
                            // Zero or several parameters, or a void return, throw.
                            if (fromJsonMethod == null) {
                                if (parameterTypes2.length != 1 || returnType2 == Void.TYPE) {
                                    throw new IllegalArgumentException("Unexpected signature for " + method + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n");
                                }
                                Set attributes5 = Util.jsonAnnotations(parameterAnnotations2[0]);
                                boolean nullable2 = Util.hasNullable(parameterAnnotations2[0]);
                                int length4 = parameterTypes2.length;
                                fromJsonMethod = new ConvertingAdapterMethod(returnType2, attributes4, adapter, method, length4, nullable2, parameterTypes2, returnType2, attributes5, attributes4, 1);
                            }
                            // The same ambiguity rule as for @ToJson, applied to the reader list.
                            AdapterMethodInfo conflict2 = AdapterMethodsRegistry.findMatching(fromJsonMethods, fromJsonMethod.type, fromJsonMethod.annotations);
                            if (conflict2 != null) {
                                throw new IllegalArgumentException("Conflicting @FromJson methods:\n    " + conflict2.method + "\n    " + fromJsonMethod.method);
                            }
                            fromJsonMethods.add(fromJsonMethod);
                        }
                    }
                }
                // An adapter object with no annotated methods anywhere in its hierarchy fails when
                // this case runs, rather than silently adding nothing.
                if (toJsonMethods.isEmpty() && fromJsonMethods.isEmpty()) {
                    throw new IllegalArgumentException("Expected at least one @ToJson or @FromJson method on " + adapter.getClass().getName());
                }
                AdapterMethodsRegistry registry = new AdapterMethodsRegistry(toJsonMethods, fromJsonMethods);
                // Both method lists go to the builder as one registry, which Moshi consults for
                // the covered types.
                moshiBuilder.add(registry);
                Moshi moshi = moshiBuilder.build();
                // Retrofit uses the resulting factory to convert request and response bodies to
                // and from JSON.
                return MoshiConverterFactory.create(moshi);
            case 9:
                AppComponent appComponent2 = this.singletonComponent;
                ApiService apiService = (ApiService) appComponent2.apiServiceProvider.get();
                AppDatabase database = (AppDatabase) appComponent2.databaseProvider.get();
                StringProvider resourceProvider = (StringProvider) appComponent2.stringProviderProvider.get();
                // The calculator repository combines remote API access, the local database and
                // string resources; CalcInfoRepository wraps it.
                CalcRepositoryService calcRepository = new CalcRepositoryService(apiService, database, resourceProvider);
                return new CalcInfoRepository(calcRepository);
            case 10:
                Context nullableContext4 = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                Preconditions.checkNotNullFromProvides(nullableContext4);
                // Room.databaseBuilder places the named file in the app's database directory, and
                // the UPGRADE migration is registered as the upgrade path.
                RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(nullableContext4, AppDatabase.class, "multidoc_data.db");
                databaseBuilder.addMigrations(DbMigrations.UPGRADE);
                // When no migration path matches, Room drops and recreates all tables instead of
                // failing. So a schema jump not covered by DbMigrations.UPGRADE loses stored data,
                // and the next line applies the same rule to downgrades.
                databaseBuilder.fallbackToDestructiveMigration();
                databaseBuilder.fallbackToDestructiveMigrationOnDowngrade();
                return databaseBuilder.build();
            case 11:
                Context nullableContext5 = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
                Preconditions.checkNotNullFromProvides(nullableContext5);
                return new StringProvider(nullableContext5);
            case 12:
                // Cases 12 and 14 create the same AdsApi interface on two differently configured
                // Retrofits, giving two independent ad service instances.
                Retrofit firstAdsRetrofit = (Retrofit) this.singletonComponent.firstAdsRetrofitProvider.get();
                Intrinsics.checkNotNullParameter(firstAdsRetrofit, "retrofit");
                Object firstAdsApi = firstAdsRetrofit.create(AdsApi.class);
                Intrinsics.checkNotNullExpressionValue(firstAdsApi, "retrofit.create(Api::class.java)");
                return (AdsApi) firstAdsApi;
            case 13:
                OkHttpClient client2 = (OkHttpClient) this.singletonComponent.okHttpClientProvider.get();
                MoshiConverterFactory moshiConverters2 = (MoshiConverterFactory) this.singletonComponent.moshiConverterFactoryProvider.get();
                Intrinsics.checkNotNullParameter(client2, "client");
                Intrinsics.checkNotNullParameter(moshiConverters2, "moshiConverters");
                Retrofit.Builder firstAdsBuilder = new Retrofit.Builder();
                // Uses the same client and converter as case 3; only the host helper and base URL
                // differ.
                firstAdsBuilder.baseUrl(ads.AdsHost.baseUrl("https://backend-two.example/"));
                firstAdsBuilder.addConverterFactory(moshiConverters2);
                RxJava3CallAdapterFactory firstAdsCallAdapterFactory = RxJava3CallAdapterFactory.create();
                firstAdsBuilder.addCallAdapterFactory(firstAdsCallAdapterFactory);
                firstAdsBuilder.callFactory(client2);
                return firstAdsBuilder.build();
            case 14:
                Retrofit secondAdsRetrofit = (Retrofit) this.singletonComponent.secondAdsRetrofitProvider.get();
                Intrinsics.checkNotNullParameter(secondAdsRetrofit, "retrofit");
                Object secondAdsApi = secondAdsRetrofit.create(AdsApi.class);
                Intrinsics.checkNotNullExpressionValue(secondAdsApi, "retrofit.create(Api::class.java)");
                return (AdsApi) secondAdsApi;
            case 15:
                OkHttpClient client3 = (OkHttpClient) this.singletonComponent.okHttpClientProvider.get();
                MoshiConverterFactory moshiConverters3 = (MoshiConverterFactory) this.singletonComponent.moshiConverterFactoryProvider.get();
                Intrinsics.checkNotNullParameter(client3, "client");
                Intrinsics.checkNotNullParameter(moshiConverters3, "moshiConverters");
                Retrofit.Builder secondAdsBuilder = new Retrofit.Builder();
                secondAdsBuilder.baseUrl(ads.AdsHost.baseUrl("https://backend-three.example/"));
                secondAdsBuilder.addConverterFactory(moshiConverters3);
                RxJava3CallAdapterFactory secondAdsCallAdapterFactory = RxJava3CallAdapterFactory.create();
                secondAdsBuilder.addCallAdapterFactory(secondAdsCallAdapterFactory);
                secondAdsBuilder.callFactory(client3);
                return secondAdsBuilder.build();
            case 16:
                StringProvider resourceManager = (StringProvider) this.singletonComponent.stringProviderProvider.get();
                Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
                // Wraps the string provider. ScopedProvider reads a ProviderHolder from
                // providerHolderProvider for its Toaster.
                return new ProviderHolder(resourceManager);
            default:
                // Any id outside 0 to 16 ends here.
                throw new AssertionError(this.id);
        }
    }
}
