package ru.ixviza.drhelp.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.measurement.AppHelpers
import com.google.android.play.core.install.model.InstallStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.BaseViewModel
import events.EventUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import messages.Toaster as SystemMessageNotifier
import navigation.Screens.calculators as CalculatorsScreen
import navigation.ScreenRouter
import navigation.TextIconModel
import app.calculator.repository.PrefsHolder
import app.di.Event
import app.domain.SettingsUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    val router: ScreenRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    val settingsUseCase: SettingsUseCase,
) : BaseViewModel() {

    val navigation: LiveData<Any?>
        get() = mutableNavigation

    private val mutableNavigation = MutableLiveData<Any?>()


    val updateAvailable: LiveData<Boolean>
        get() = mutableUpdateAvailable

    private val mutableUpdateAvailable = MutableLiveData<Boolean>()

    val screens: LiveData<List<TextIconModel>>
        get() = mutableScreens

    private val mutableScreens = MutableLiveData<List<TextIconModel>>()

    val updateNeeded: LiveData<Boolean>
        get() = mutableUpdateNeeded

    private val mutableUpdateNeeded = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = mutableLoading

    private val mutableLoading = MutableLiveData<Boolean>()

    private var systemMessageSubscription: Disposable? = null

    // The drawer posts its link items here; the activity opens them.
    val openLinkEvent = MutableLiveData<Event>()

    init {
        // Runs once per ViewModel, so it is not repeated when the activity is recreated on a
        // configuration change.
        router.navigateTo(CalculatorsScreen)

        mutableScreens.value = getScreens()

        val lastUpdate = (settingsUseCase.prefsHolder as PrefsHolder).prefs.getLong("last_request_update_date", 0L)
        // A stored 0 means no request was recorded; days becomes null and an update is treated as
        // needed.
        val days = if (lastUpdate == 0L) null else {
            System.currentTimeMillis().minus(other = lastUpdate)
                .let { TimeUnit.MILLISECONDS.toDays(it).toInt() }
        }

        // toDays truncates. 50 hours gives 2 days and true; 47 hours gives 1 day and false.
        mutableUpdateNeeded.value = days == null || days.compareTo(2) >= 0

        // The profile refresh reports no update: an update is reported by the store (onUpdateStatus).
        settingsUseCase.updateSettings()
            .subscribe({ }, { throwable -> throwable.printStackTrace() })
            .let(::addDisposable)
    }

    fun subscribe() {
        AppHelpers.logDebug("SystemMessage", "subscribe on system messages", MainViewModel::class.java)
        // True starts the loading state; a text or an AlertMessage goes to the screen on the main thread.
        systemMessageSubscription = systemMessageNotifier.messages
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it == true) mutableLoading.postValue(true) else if (it !is Boolean) EventUtils.post(message, it) }
    }

    fun unsubscribe() {
        AppHelpers.logDebug("SystemMessage", "unsubscribe on system messages", MainViewModel::class.java)
        // The reference is not cleared. The next subscribe replaces it.
        systemMessageSubscription?.dispose()
    }

    private fun getScreens() = TextIconModel.values().toList()

    // The system messages for the screen: a text shows as a toast, an AlertMessage as a dialog.
    val message = MutableLiveData<Event>()

    /** The store's install status of the app's update: a downloaded update (11) is ready to install. */
    fun onUpdateStatus(status: Int) {
        mutableUpdateAvailable.postValue(status == InstallStatus.DOWNLOADED)
    }

    /** A drawer item was chosen; the screen closes the drawer. */
    fun onDrawerItemSelected(item: TextIconModel) {
        mutableNavigation.value = item
    }
}
