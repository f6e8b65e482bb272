package ru.ixviza.drhelp.presentation.reporterror

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import delegate.SavedStateProperty as SavedStateDelegate
import dialogs.BaseViewModel
import dialogs.StringProvider
import app.report.EmptyReportState as ConfigHolder
import javax.inject.Inject
import messages.Toaster
import navigation.ScreenRouter as SendAction
import app.di.ProviderFactory

class ReportErrorViewModel @Inject constructor(
    private val router: SendAction,
    private val systemMessageSource: ProviderFactory,
    @JvmField val systemMessageNotifier: Toaster,
    @JvmField val resourceManager: StringProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<ConfigHolder>()
    val state: LiveData<ConfigHolder> = stateLiveData

    val titleLiveData = MutableLiveData<String>()

    // Title passed in through the saved state arguments
    private var title: String? by SavedStateDelegate(savedStateHandle)

    init {
        // Initial state is published synchronously in init, so observers attached afterwards
        // receive it immediately.
        stateLiveData.value = ConfigHolder.INSTANCE
        // The title is read once here, so the value held by the saved state at creation is what
        // the screen shows.
        titleLiveData.value = title
    }

    companion object
}
