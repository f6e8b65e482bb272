package app.report

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.FormScreenBinding
import base.BaseFragment
import extensions.viewBinding
import ru.ixviza.drhelp.R
import ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel

/**
 * The error report screen (Screens.reportError): a message about one calculator; the message
 * field keeps its scroll gestures while it has focus.
 */
class ReportErrorFragment : BaseFragment(R.layout.fragment_report_error) {

    companion object {
        fun newInstance(title: String): ReportErrorFragment =
            ReportErrorFragment().also { it.arguments = bundleOf("title" to title) }
    }

    val viewModel: ReportErrorViewModel by viewModels()

    val binding: FormScreenBinding by viewBinding()

    override fun setupViews() {
        setToolbarTitle(binding.toolbar, R.string.title_report)
        binding.message.setOnTouchListener(FocusTouchListener(this))
    }

    override fun bindViewModel() {}
}
