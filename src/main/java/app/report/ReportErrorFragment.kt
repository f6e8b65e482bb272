package app.report

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.FormScreenBinding
import base.BaseFragment
import extensions.observe
import extensions.viewBinding
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel

/**
 * The error report screen (Screens.reportError): a message about one calculator; the message
 * field keeps its scroll gestures while it has focus.
 */
class ReportErrorFragment : BaseFragment(R.layout.fragment_report_error) {

    companion object {
        /**
         * The title rides in the arguments under "title", so it survives the fragment being
         * recreated. Any reader must use the same key.
         */
        fun newInstance(title: String): ReportErrorFragment =
            ReportErrorFragment().also { it.arguments = bundleOf("title" to title) }
    }

    val viewModel: ReportErrorViewModel by viewModels()

    val binding: FormScreenBinding by viewBinding()

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_report)
        binding.message.setOnTouchListener(FocusTouchListener(this))
        observe(viewModel.titleLiveData) { binding.calcTitle.text = it }
        // The report was sent (ReportErrorAction kind 0 posts SendAction): the screen closes.
        observe(viewModel.actions) { if (it is SendAction) viewModel.router.exit() }
        observe(viewModel.screenState) { callbacks.SwitchFunction(9, this).invoke(it) }
        binding.send.setOnClickListener { send() }
    }

    /** An empty (blank) message is not sent: the field says so; otherwise the text goes to the backend. */
    fun send() {
        // A field with no text yields "" here, so it is rejected as blank.
        val text = binding.message.text?.toString().orEmpty()
        if (text.isBlank()) {
            binding.message.error = getString(R.string.error_report_empty_message)
            return
        }
        // The text is sent untrimmed. For example, "  hi " goes out with its spaces, and only
        // whitespace-only input is refused.
        viewModel.sendReport(text)
    }

    // Back (MainActivity.onBackPressed) leaves the screen.
    override fun onBackPressed() {
        viewModel.router.exit()
    }
}
