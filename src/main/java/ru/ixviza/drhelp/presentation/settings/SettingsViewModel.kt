package ru.ixviza.drhelp.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calculators.CalcInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.BaseViewModel
import dialogs.StringProvider
import javax.inject.Inject
import messages.Toaster
import navigation.ScreenRouter as SendAction
import settingsstate.SettingsItems

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val router: SendAction,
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
}
