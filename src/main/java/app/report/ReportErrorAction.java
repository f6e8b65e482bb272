/*
 * An RxJava Action whose run either posts SendAction.INSTANCE to the view model's actions or shows
 * the report-sent message through Toaster.
 */
package app.report;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel;

import io.reactivex.rxjava3.functions.Action;

import messages.Toaster;

// Runs one of the view model's completion callbacks, selected by kind.
public final class ReportErrorAction implements Action {
    public final int kind;
    public final ReportErrorViewModel viewModel;

    public ReportErrorAction(ReportErrorViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Only kind 0 posts SendAction; any other value, such as 1 or -1, shows the message.
        switch (kind) {
            case 0:
                viewModel.actions.setValue(SendAction.INSTANCE);
                return;
            default:
                // The string is looked up each time run is called, not when the action is built.
                String msgErrorSent = viewModel.resourceManager.getString(R.string.msg_report_error_message_sent);
                Toaster.show(viewModel.systemMessageNotifier, msgErrorSent);
                return;
        }
    }
}
