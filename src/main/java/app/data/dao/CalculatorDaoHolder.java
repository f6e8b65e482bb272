/*
 * Keeps four untyped fields that each constructor fills for a different role: a RolloutAssignment
 * builder, a memoized class-descriptor lookup over a StorageManager, a Custom Tabs color bundle, a
 * script evaluator with its environment, and a Room DAO for the calculators table. Each method
 * casts the fields to its own role's types, so it only works on an instance built by the matching
 * constructor. In the lookup role, getClassDescriptor goes through the memoized function that the
 * StorageManager constructor stored in listeners.
 */
package app.data.dao;

import android.os.Bundle;

import androidx.lifecycle.b0_2;

import app.multi.CalcInsertionAdapter;
import app.multi.ScriptEnvironment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;

import config.ConfigHolder;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import descriptors.ClassRequest;
import descriptors.Computation;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import evaluation.SettingsConverter;

import interceptors.NoopInterceptor;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import report.RolloutAssignment;
import report.RolloutVariant;

import ru.ixviza.drhelp.data.source.db.AppDatabase;

import settings.SettingsUseCase;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import queries.QueryCallable;
import ru.ixviza.drhelp.data.entity.calculator.CalculatorEntity;

public final class CalculatorDaoHolder {
    public Object listeners;
    public Object pending;
    public Object config;
    public Object interceptor;

    /**
     * Starts with two empty lists, the default config and a no-op interceptor.
     */
    public CalculatorDaoHolder() {
        NoopInterceptor noopInterceptor = NoopInterceptor.INSTANCE;
        this.listeners = new ArrayList<>();
        this.pending = new ArrayList<>();
        this.config = ConfigHolder.DEFAULT;
        this.interceptor = noopInterceptor;
    }

    /**
     * All four fields are required: the rollout variant comes from interceptor, the parameter key
     * from listeners, the parameter value from pending and the template version from config. With
     * only the version unset, the message is "Missing required properties: templateVersion".
     */
    public final RolloutAssignment buildRolloutAssignment() {
        String str = "";
        if (((RolloutVariant) this.interceptor) == null) {
            str = " rolloutVariant";
        }
        if (((String) this.listeners) == null) {
            str = str.concat(" parameterKey");
        }
        if (((String) this.pending) == null) {
            str = str.concat(" parameterValue");
        }
        if (((Long) this.config) == null) {
            str = str.concat(" templateVersion");
        }
        if (str.isEmpty()) {
            return new RolloutAssignment((RolloutVariant) this.interceptor, (String) this.listeners, (String) this.pending, (Long) this.config);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * A null classId fails the Kotlin null check. Otherwise the id and the list are wrapped in a
     * ClassRequest and passed to the memoized function, which computes the descriptor through
     * Computation kind 0 and caches it per argument.
     */
    public final ClassDescriptor getClassDescriptor(ClassId classId, List list) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        MemoizedFunctionToNotNull classes = (MemoizedFunctionToNotNull) this.listeners;
        ClassRequest classRequest = new ClassRequest(classId, list);
        return (ClassDescriptor) ((Function1) classes).invoke(classRequest);
    }

    // Custom Tabs color scheme parameters; unset colors are left out.
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Fields map as follows: interceptor to the toolbar, listeners to the secondary toolbar,
        // pending to the navigation bar and config to the divider color. A field holding anything
        // other than an Integer throws ClassCastException.
        Object toolbarColor = this.interceptor;
        if ((Integer) toolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", (Integer) toolbarColor);
        }
        Object secondaryToolbarColor = this.listeners;
        if ((Integer) secondaryToolbarColor != null) {
            bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", (Integer) secondaryToolbarColor);
        }
        Object navigationBarColor = this.pending;
        if ((Integer) navigationBarColor != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", (Integer) navigationBarColor);
        }
        Object navigationBarDividerColor = this.config;
        if ((Integer) navigationBarDividerColor != null) {
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", (Integer) navigationBarDividerColor);
        }
        return bundle;
    }

    /**
     * Starts from n_2.Q, so an empty statement list returns it unchanged. Each statement replaces
     * the result, so only the last statement's value is returned.
     */
    public final n_2 evaluate(ScriptEnvironment environment, d4_2... statements) {
        n_2 result = n_2.Q;
        for (d4_2 statement : statements) {
            result = SettingsConverter.convert(statement);
            // Validates the stored environment after every conversion, not the environment passed
            // in.
            SettingsConverter.validate((ScriptEnvironment) this.pending);
            // Results of type q or o_2 are resolved by the SettingsUseCase in interceptor against
            // the caller's environment, and other results are returned as converted.
            if (result instanceof com.google.android.gms.internal.measurement.q || result instanceof o_2) {
                result = ((SettingsUseCase) this.interceptor).resolve(environment, result);
            }
        }
        return result;
    }

    /**
     * Any value other than 5 builds the script role, while 5 leaves every field null.
     */
    public CalculatorDaoHolder(int i) {
        if (i != 5) {
            SettingsUseCase settingsUseCase = new SettingsUseCase(9);
            this.interceptor = settingsUseCase;
            // A root environment with no parent; listeners gets a child created from it.
            ScriptEnvironment environment = new ScriptEnvironment(null, settingsUseCase);
            this.pending = environment;
            this.listeners = environment.createChild();
            b0_2 registry = new b0_2(3);
            this.config = registry;
            ((ScriptEnvironment) this.pending).assign("require", new kb_2(registry));
            b0_2 platformRegistry = (b0_2) this.config;
            n1_2 platform = n1_2.a;
            // Registers the platform under internal.platform in the registry's map a, and the
            // counter below starts at 0.0.
            platformRegistry.a.put("internal.platform", platform);
            ((ScriptEnvironment) this.pending).assign("runtime.counter", new g_2(0.0));
            return;
        }
    }

    /**
     * Takes the fields in the order that buildRolloutAssignment and toBundle read them.
     */
    public CalculatorDaoHolder(Object interceptor, Object listeners, Object pending, Object config) {
        this.interceptor = interceptor;
        this.listeners = listeners;
        this.pending = pending;
        this.config = config;
    }

    /**
     * Both arguments must be non-null. pending is set before it is read back for the second
     * memoized function. interceptor gets Computation kind 1 and listeners gets kind 0, which
     * getClassDescriptor uses.
     */
    public CalculatorDaoHolder(StorageManager storageManager, ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(module, "module");
        this.pending = storageManager;
        this.config = module;
        Computation packageComputation = new Computation(this, 1);
        this.interceptor = ((StorageManager) storageManager).createMemoizedFunction(packageComputation);
        StorageManager manager = (StorageManager) this.pending;
        Computation classComputation = new Computation(this, 0);
        this.listeners = ((StorageManager) manager).createMemoizedFunction(classComputation);
    }

    /**
     * DAO role: the database, insertion adapter kind 7, the delete-by-calcInfoId statement and the
     * set-favorite statement.
     */
    public CalculatorDaoHolder(AppDatabase appDatabase) {
        this.interceptor = appDatabase;
        this.listeners = new CalcInsertionAdapter(this, appDatabase, 7);
        this.pending = new CalculatorFavoriteQuery(appDatabase, 0);
        this.config = new CalculatorFavoriteQuery(appDatabase, 1);
    }

    // The calculators of a calc info that have been used, the most recently used first.
    public final List<CalculatorEntity> loadAll(long calcInfoId) {
        // useDate > 0 leaves out calculators that were never used, and calcInfoId is the only
        // placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM calculators WHERE calcInfoId = ? AND useDate > 0 ORDER BY useDate DESC", 1);
        query.bindLong(1, calcInfoId);
        ((RoomDatabase) this.interceptor).assertNotSuspendingTransaction();
        try {
            // QueryCallable kind 7, given this holder and the bound query, runs it and returns the
            // list.
            return (List) new QueryCallable(this, 7, query).call();
        } finally {
            // Runs after call returns and also on exceptions, so the query goes back to Room's
            // pool exactly once.
            query.release();
        }
    }
}
