/*
 * Base for code-entry screens: it implements the SmsCodeView callbacks by toggling nullable view
 * fields that subclasses fill in setupViews. onViewCreated fixes the setup order: views,
 * navigation and observers first, then the two-colour resend text, the input's watcher and
 * editor-action listener, focus and keyboard, and setupListeners last. Every view call is
 * null-safe, so a callback that arrives with no bound view does nothing.
 */
package app.auth2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LoginTextWatcher
import androidx.appcompat.widget.LoginEditorActionListener
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import androidx.core.view.isVisible
import app.registration.view.SmsCodeView
import app.ui.ViewUtils
import app.viewmodel.CodeEntryViewModel

import ru.ixviza.drhelp.R

abstract class CodeEntryFragment internal constructor() : AuthBaseFragment(), SmsCodeView {

    var primaryText: TextView? = null
    var primaryImage: ImageView? = null
    var codeInput: EditText? = null
    var infoText: TextView? = null
    var resendText: TextView? = null
    var actionButton: Button? = null
    var progressBar: ProgressBar? = null

    /**
     * lateinit: reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException, and here only startTimer reads it.
     */
    lateinit var viewModel: CodeEntryViewModel

    abstract fun onCodeResent()

    abstract fun setupViews()

    abstract fun setupObservers()

    abstract fun setupNavigation()

    abstract fun setupListeners()

    abstract fun showSentMessage(destination: String)

    final override fun showTextContent() {
        primaryText?.isVisible = true
        primaryImage?.isVisible = false
    }

    final override fun showImageContent() {
        primaryText?.isVisible = false
        primaryImage?.isVisible = true
    }

    /**
     * Navigates up first and then hides the keyboard; navigateTo below does the same for a forward
     * action.
     */
    final override fun navigateBack() {
        findNavController().navigateUp()
        ViewUtils.hideKeyboard(this)
    }

    fun navigateTo(action: NavDirections) {
        findNavController().navigate(action)
        ViewUtils.hideKeyboard(this)
    }

    /**
     * Enabled buttons get a bold typeface and disabled ones the default, so the weight mirrors the
     * state.
     */
    final override fun activateButton() {
        actionButton?.isEnabled = true
        Typeface.DEFAULT_BOLD
        actionButton?.setTypeface(Typeface.DEFAULT_BOLD)
    }

    final override fun deactivateButton() {
        actionButton?.isEnabled = false
        Typeface.DEFAULT_BOLD
        actionButton?.setTypeface(Typeface.DEFAULT)
    }

    final override fun showProgress() {
        progressBar?.setVisibility(View.VISIBLE)
    }

    final override fun hideProgress() {
        // INVISIBLE rather than GONE, so the bar keeps its space and the layout does not shift
        // when it hides.
        progressBar?.setVisibility(View.INVISIBLE)
    }

    final override fun shakeCodeInput() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
        codeInput?.startAnimation(animation)
    }

    /**
     * showResendLink and showInfoText are exact opposites: after either call, only one of infoText
     * and resendText is visible.
     */
    final override fun showResendLink() {
        infoText?.isVisible = false
        resendText?.isVisible = true
    }

    final override fun showInfoText() {
        infoText?.isVisible = true
        resendText?.isVisible = false
    }

    final override fun showInputError() {
        setUnderlineError(true)
    }

    final override fun clearInputError() {
        setUnderlineError(false)
    }

    final override fun enableCodeInput() {
        codeInput?.isEnabled = true
    }

    final override fun disableCodeInput() {
        codeInput?.isEnabled = false
    }

    final override fun enableResendLink() {
        resendText?.isEnabled = true
    }

    final override fun disableResendLink() {
        resendText?.setEnabled(false)
    }

    final override fun startTimer() {
        viewModel.timer.start()
    }

    final override fun setInfoMessage(message: String) {
        infoText?.setText(message)
    }

    /**
     * Tints the input's background red for an error and with phone_sms_edit_underline otherwise; a
     * null codeInput leaves everything unchanged.
     */
    fun setUnderlineError(isError: Boolean) {
        codeInput?.let { input ->
            val color = when (isError) {
                true -> Color.RED
                false -> resources.getColor(R.color.phone_sms_edit_underline)
            }
            val colorStateList = ColorStateList.valueOf(color)
            ViewCompat.setBackgroundTintList(input, colorStateList)
        }
    }

    override fun releaseViews() {}

    /**
     * releaseViews runs here and again through super, because AuthBaseFragment.onDestroyView calls
     * it too, so an override must tolerate two calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    /**
     * Final, so subclasses customise only through the setup hooks; observers are registered after
     * navigation is set up.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupNavigation()
        setupObservers()

        val noCode = getString(R.string.no_code_entered)
        val resend = getString(R.string.repeat_send)
        // Example: if noCode has 10 characters, the newline sits at index 10, the first span
        // covers 0 to 10 and the second covers 11 to the end, which leaves the newline unstyled.
        val full = "$noCode\n$resend"

        val spannedString = SpannableStringBuilder(full).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.help_text2
                    )
                ), 0, noCode.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.about_app_resend_code
                    )
                ), noCode.length + 1, full.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        resendText?.text = spannedString
        // Puts the cursor after any existing text, or at 0 when the text is null.
        codeInput?.setSelection(codeInput?.text?.length ?: 0)
        codeInput?.addTextChangedListener(LoginTextWatcher(3, this))
        codeInput?.setOnEditorActionListener(LoginEditorActionListener(3, this))

        // The keyboard opens only when focus was granted; with no activity, imm is null and
        // nothing happens.
        if (codeInput?.requestFocus() == true) {
            val imm = activity?.getSystemService(
                InputMethodManager::class.java
            )
            imm?.showSoftInput(codeInput, 0)
        }

        // Listeners come last, once the views, resend text and input handlers above are in place.
        setupListeners()
    }
}
