package app.logging;

import android.app.Activity;
import android.content.Context;

import app.logging2.LogTrees;
import app.main.callbacks.MainUpdateReceiver;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.presentation.main.MainActivity;

public final class InAppUpdateManager implements InstallStateUpdatedListener {
    public final Activity activity;
    public final Function1 listener;
    public final AppUpdateManager updateManager;

    /**
     * The update component is created once per process under the class lock, so concurrent
     * activities share it.
     */
    public InAppUpdateManager(MainActivity mainActivity, MainUpdateReceiver mainUpdateReceiver) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        this.activity = mainActivity;
        this.listener = mainUpdateReceiver;
        Context applicationContext = mainActivity.getApplicationContext();
        AppUpdateManager manager = store(applicationContext);
        Intrinsics.checkNotNullExpressionValue(manager, "create(activity.applicationContext)");
        this.updateManager = manager;
    }

    /**
     * Every install status is logged, then forwarded to the receiver as an Integer.
     */
    @Override
    public final void onStateUpdate(InstallState state) {
        CompositeLogger logger = LogTrees.tag("InAppUpdates");
        int status = state.installStatus();
        logger.debug("Install status: " + status);
        this.listener.invoke(Integer.valueOf(status));
    }

    public final void unregister() {
        this.updateManager.unregisterListener(this);
    }

    /**
     * Feeds the install status of the current update to the receiver, so an update downloaded
     * while the app was away shows its snackbar on resume.
     */
    public final void checkUpdate() {
        this.updateManager.getAppUpdateInfo().addOnSuccessListener(info -> this.listener.invoke(Integer.valueOf(info.installStatus())));
    }

    /** Asks the store for an update and starts the flexible update flow when one is available. */
    public final void startUpdate() {
        new MainUpdateReceiver(1, this.activity).invoke(Boolean.TRUE);
    }

    /** Installs a downloaded update; the app restarts. */
    public final void completeUpdate() {
        this.updateManager.completeUpdate();
    }

    /**
     * Where updates come from: the system property {@value #STORE_PROPERTY} names the store. By
     * default it is Google Play; "fake" is Play Core's FakeAppUpdateManager, which plays the store
     * where there is none (runs and tests on the JVM): it has no update until one is set on it.
     * The fake is created once per application, so every activity sees the same store.
     */
    public static final String STORE_PROPERTY = "drhelp.appupdate.store";
    private static AppUpdateManager fakeStore;
    private static Context fakeStoreApp;

    public static synchronized AppUpdateManager store(Context context) {
        if (!"fake".equals(System.getProperty(STORE_PROPERTY))) {
            return AppUpdateManagerFactory.create(context);
        }
        Context app = context.getApplicationContext();
        if (fakeStore == null || fakeStoreApp != app) {
            fakeStore = new FakeAppUpdateManager(app);
            fakeStoreApp = app;
        }
        return fakeStore;
    }

    public final void onUpdateUnavailable() {
        LogTrees.tag("InAppUpdates").debug("No update available");
    }
}
