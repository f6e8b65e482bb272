package modules;

import com.github.terrakok.cicerone.Cicerone;

import navigation.ScreenRouter;

/**
 * The app's navigation: one Cicerone with the screen router, whose router and navigator holder
 * the activity-retained component hands out.
 */
public final class StorageModule {
    public static final StorageModule INSTANCE = new StorageModule();

    /**
     * The module is created eagerly, so there is one Cicerone and one router for the whole
     * process.
     */
    public final Cicerone<ScreenRouter> provider = Cicerone.create(new ScreenRouter());

    private StorageModule() {
    }
}
