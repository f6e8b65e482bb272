package app.logging;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.y2_2;

import app.logging2.LogTrees;
import app.main.callbacks.MainUpdateReceiver;

import checks.Intrinsics;

import clients.ClientBuilder;
import clients.ClientConfig;

import com.google.android.play.core.install.zza;

import contexts.ContextHolder;

import factories.ManagerFactory;

import functions.Completion;

import listeners.StateListener;

import ru.ixviza.drhelp.presentation.main.MainActivity;

import updates.BindingAdapters;
import updates.UpdateManager;
import updates.UpdateRegistry;

public final class InAppUpdateManager implements StateListener {
    public final Activity activity;
    public final Completion listener;
    public final UpdateManager updateManager;

    /**
     * The update component is created once per process under the class lock, so concurrent
     * activities share it.
     */
    public InAppUpdateManager(MainActivity mainActivity, MainUpdateReceiver mainUpdateReceiver) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        this.activity = mainActivity;
        this.listener = mainUpdateReceiver;
        Context applicationContext = mainActivity.getApplicationContext();
        y2_2 updateComponent;
        synchronized (BindingAdapters.class) {
            if (BindingAdapters.instance == null) {
                ClientBuilder clientBuilder = new ClientBuilder((ClientConfig) null);
                Context appContext = applicationContext.getApplicationContext();
                // Falls back to the given context when no application context is returned.
                ContextHolder contextHolder = new ContextHolder(appContext != null ? appContext : applicationContext, 8);
                clientBuilder.contextHolder = contextHolder;
                BindingAdapters.instance = new y2_2(contextHolder);
            }
            updateComponent = BindingAdapters.instance;
        }
        UpdateManager manager = (UpdateManager) ((ManagerFactory) updateComponent.g).create();
        Intrinsics.checkNotNullExpressionValue(manager, "create(activity.applicationContext)");
        this.updateManager = manager;
    }

    /**
     * Every install status is logged, then forwarded to the receiver as an Integer.
     */
    public final void onInstallStateChanged(zza state) {
        CompositeLogger logger = LogTrees.tag("InAppUpdates");
        int status = state.a;
        logger.debug("Install status: " + status);
        this.listener.invoke(Integer.valueOf(status));
    }

    public final void unregister() {
        UpdateManager updateManager = this.updateManager;
        // Locks the manager, then the registry, in that order, to remove this listener and flush.
        synchronized (updateManager) {
            UpdateRegistry updateRegistry = updateManager.registry;
            synchronized (updateRegistry) {
                updateRegistry.logger.debug("unregisterListener");
                updateRegistry.listeners.remove(this);
                updateRegistry.flush();
            }
        }
    }
}
