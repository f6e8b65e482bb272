package app.di;

import android.content.Context;

import factories.SettingsUseCase;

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
}
