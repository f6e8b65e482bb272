package ru.ixviza.drhelp.presentation.reporterror

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import delegate.SavedStateProperty as SavedStateDelegate
import dialogs.BaseViewModel
import dialogs.StringProvider
import app.report.EmptyReportState
import javax.inject.Inject
import messages.Toaster
import navigation.ScreenRouter
import app.di.ProviderFactory
import app.calculator.repository.DispatchHandler
import app.report.BaseReportState
import app.report.ReportErrorAction
import schedulers.RxSchedulers
import livedata.publish

class ReportErrorViewModel @Inject constructor(
    @JvmField val router: ScreenRouter,
    private val reportSource: ProviderFactory,
    @JvmField val systemMessageNotifier: Toaster,
    @JvmField val resourceManager: StringProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<EmptyReportState>()
    val state: LiveData<EmptyReportState> = stateLiveData

    val titleLiveData = MutableLiveData<String>()

    // Title passed in through the saved state arguments
    private var title: String? by SavedStateDelegate(savedStateHandle)

    init {
        // Initial state is published synchronously in init, so observers attached afterwards
        // receive it immediately.
        stateLiveData.value = EmptyReportState.INSTANCE
        // The title is read once here, so the value held by the saved state at creation is what
        // the screen shows.
        titleLiveData.value = title
    }

    // The screen's sending state: ReportErrorAction kind 0 posts SendAction here.
    @JvmField val actions = MutableLiveData<BaseReportState>()

    // Loading while a report is on its way (the screen's callbacks.SwitchFunction kind 9 shows it).
    @JvmField val screenState = MutableLiveData<screens.ScreenState>()

    /**
     * Sends the report text to the backend: loading while it goes; once it reached the server the
     * sent message (ReportErrorAction kind 1) and SendAction on actions (kind 0: the screen closes);
     * the error message (DispatchHandler kind 4) when it did not, and the screen stays.
     */
    fun sendReport(text: String) {
        screenState.publish(screens.LoadingState)
        RxSchedulers.applySchedulers(reportSource.sendErrorReport(text))
            .doFinally { screenState.publish(screens.LoadedState) }
            .subscribe({ ReportErrorAction(this, 1).run(); ReportErrorAction(this, 0).run() }) { error -> DispatchHandler(4, this).accept(error) }
            .let(::addDisposable)
    }

    companion object
}
