package ru.ixviza.drhelp.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calculators.CalcInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.BaseViewModel
import dialogs.StringProvider
import javax.inject.Inject
import messages.Toaster
import navigation.ScreenRouter
import settingsstate.SettingsItems
import livedata.publish
import ru.ixviza.drhelp.R
import schedulers.RxSchedulers

@HiltViewModel
class SettingsViewModel @Inject constructor(
    @JvmField val router: ScreenRouter,
    private val mainCalcInfoUseCase: CalcInfoRepository,
    private val systemMessageNotifier: Toaster,
    private val resourceManager: StringProvider,
) : BaseViewModel() {

    @JvmField val settingsState = MutableLiveData<Any>()
    val settings: LiveData<Any> = settingsState

    init {
        // The settings list is fixed, so it is published once when the view model is created.
        settingsState.value = SettingsItems
    }

    // True while the catalog update check runs (the screen's loader).
    @JvmField val checking = MutableLiveData<Boolean>()

    /**
     * The "catalog update" item: asks the backend for a newer catalog and installs it when there
     * is one (CalcInfoRepository.updateCheckFlow); a toast tells whether the catalog was updated.
     */
    fun checkCatalogUpdate() {
        checking.publish(true)
        RxSchedulers.applySchedulers(mainCalcInfoUseCase.updateCheckFlow())
            .doFinally { checking.publish(false) }
            .subscribe(
                { updated ->
                    val text = if (updated == true) R.string.msg_settings_catalog_updated else R.string.msg_settings_catalog_actual
                    Toaster.show(systemMessageNotifier, resourceManager.getString(text))
                },
                { error -> Toaster.showError(systemMessageNotifier, error, null, 6) },
            )
            .let(::addDisposable)
    }
}
