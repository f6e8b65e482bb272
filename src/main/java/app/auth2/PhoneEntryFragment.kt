/*
 * Base for phone-entry screens: it implements PhoneView by toggling nullable view fields that
 * subclasses bind in setupViews. onViewCreated then links the phone input to the country picker
 * and wires a text watcher, an editor-action listener, a country-change listener and a submit
 * click listener. It also focuses the input after a short delay. The phone-exists notice is shown
 * and hidden only through the abstract setPhoneExistsNotice.
 */
package app.auth2

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LoginClickListener
import androidx.appcompat.widget.LoginTextWatcher
import androidx.appcompat.widget.LoginEditorActionListener

import com.rilixtech.widget.countrycodepicker.Country
import androidx.core.view.isVisible
import app.registration.view.PhoneView

import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class PhoneEntryFragment : AuthBaseFragment(), PhoneView {

    var primaryText: TextView? = null
    var primaryImage: ImageView? = null
    var phoneInput: EditText? = null
    var submitButton: Button? = null
    var countryPicker: CountryCodePicker? = null
    var progressBar: ProgressBar? = null

    abstract fun setPhoneExistsNotice(phone: String, visible: Boolean)

    abstract fun getPhoneNumber(): String?

    abstract fun onPhoneResponse(phone: String)

    abstract fun onCountryChanged(country: Country)

    abstract fun setupViews()

    abstract fun setupNavigation()

    final override fun showTextContent() {
        primaryText?.isVisible = true
        primaryImage?.isVisible = false
    }

    final override fun showImageContent() {
        primaryText?.isVisible = false
        primaryImage?.isVisible = true
    }

    /**
     * The picker is gated by clickability rather than isEnabled, unlike the phone input.
     */
    final override fun enableCountryPicker() {
        countryPicker?.isClickable = true
    }

    final override fun disableCountryPicker() {
        countryPicker?.isClickable = false
    }

    final override fun enablePhoneInput() {
        phoneInput?.isEnabled = true
    }

    final override fun disablePhoneInput() {
        phoneInput?.isEnabled = false
    }

    /**
     * Bold typeface while enabled and the default while disabled, matching the code-entry screen.
     */
    final override fun activateButton() {
        submitButton?.isEnabled = true
        Typeface.DEFAULT_BOLD
        submitButton?.setTypeface(Typeface.DEFAULT_BOLD)
    }

    final override fun deactivateButton() {
        submitButton?.isEnabled = false
        Typeface.DEFAULT_BOLD
        submitButton?.setTypeface(Typeface.DEFAULT)
    }

    final override fun showPhoneExistsNotice(phone: String) {
        setPhoneExistsNotice(phone, true)
    }

    /**
     * An empty number with visible false hides the notice.
     */
    final override fun hidePhoneExistsNotice() {
        setPhoneExistsNotice("", false)
    }

    final override fun showProgress() {
        progressBar?.setVisibility(View.VISIBLE)
    }

    final override fun hideProgress() {
        progressBar?.setVisibility(View.INVISIBLE)
    }

    /**
     * As in CodeEntryFragment, releaseViews runs twice when the view is destroyed: once through
     * AuthBaseFragment and once here.
     */
    override fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Moves the cursor to the end of any restored text, or to 0 if there is none.
        phoneInput?.setSelection(phoneInput?.text?.length ?: 0)
        phoneInput?.addTextChangedListener(LoginTextWatcher(4, this))
        phoneInput?.setOnEditorActionListener(LoginEditorActionListener(4, this))

        // Runs only when both views exist; h() is called only when E is true.
        phoneInput?.let { input ->
            countryPicker?.let { picker ->
                picker.setRegisteredPhoneNumberTextView(input)
                if (picker.E) {
                    picker.h()
                }
            }
        }

        // Sets the picker's country by the name code "fk" after the input has been linked to it.
        countryPicker?.setCountryForNameCode("fk")

        // Focuses the phone input and opens the keyboard shortly after setup
        GlobalScope.launch {
            // The delay runs off the main thread; the focus and keyboard work is then posted back
            // to Dispatchers.Main, because views must be touched on the UI thread.
            delay(10)
            GlobalScope.launch(Dispatchers.Main) {
                if (phoneInput?.requestFocus() == true) {
                    val imm = activity?.getSystemService(InputMethodManager::class.java)
                    imm?.showSoftInput(phoneInput, 0)
                }
            }
        }

        // Country changes and submit clicks are registered last, after the picker's initial
        // country has been set.
        countryPicker?.setOnCountryChangeListener(CountryChangeListener(this))

        submitButton?.setOnClickListener(LoginClickListener(4, this))
    }
}
