/*
 * Runs one of several small side effects chosen by kind, each casting target to the type its
 * branch expects, so a kind paired with the wrong target fails with ClassCastException when run.
 * Kind 0 clears the repository's selected flag, 1 to 3 refresh view model state, and every other
 * kind records on the device that the push token was sent.
 */
package app.calculators;

import com.google.android.gms.internal.measurement.AppHelpers;

import settingsstate.SettingsItems;

import io.reactivex.rxjava3.functions.Action;

import model.MainCalcInfo;

import push.PushTokenRegistrar;

import kotlin.reflect.KProperty;


import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel;
import ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel;
import ru.ixviza.drhelp.presentation.settings.SettingsViewModel;

import androidx.lifecycle.MutableLiveData;

public final class DeferredActionRunnable implements Action {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CalcInfoRepository repository = (CalcInfoRepository) target;
                    MainCalcInfo mainCalc = repository.selectedMainCalc();
                    // The flag is cleared on whichever calc selectedMainCalc resolves now; the
                    // next call then picks another selected non-deleted calc or falls back to the
                    // first entry.
                    if (mainCalc != null) {
                        mainCalc.selected = false;
                    }
                    return;
                }
            case 1:
                {
                    NorsaNorViewModel model = (NorsaNorViewModel) target;
                    Object companion = NorsaNorViewModel.Companion;
                    model.buildTagItems();
                    return;
                }
            case 2:
                {
                    FavoritesViewModel model = (FavoritesViewModel) target;
                    model.loadFavorites();
                    return;
                }
            case 3:
                {
                    SettingsViewModel model = (SettingsViewModel) target;
                    SettingsItems event = SettingsItems.INSTANCE;
                    ((MutableLiveData) model.settingsState).setValue(event);
                    return;
                }
            default:
                {
                    PushTokenRegistrar registrar = (PushTokenRegistrar) target;
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so readers in this process see true immediately.
                    registrar.preferences.preferences.edit().putBoolean("fcm_token_sent", true).apply();
                    AppHelpers.logDebug("AppSystem", "FCM token registered on server", PushTokenRegistrar.class);
                    return;
                }
        }
    }
}
