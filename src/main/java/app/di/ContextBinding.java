package app.di;

import android.content.Context;

import app.domain.SettingsUseCase;

/**
 * Pairs an Android context with the settings use case built for it.
 */
public final class ContextBinding {
    public final Context context;
    public final SettingsUseCase factory;

    public ContextBinding(Context context, SettingsUseCase settingsUseCase) {
        this.context = context;
        this.factory = settingsUseCase;
    }

    /**
     * What the login library keeps of the launcher (Preconditions.launcherConfig): the application
     * context its support preferences are read from.
     */
    public final Context getLauncherConfig() {
        return context;
    }
}
