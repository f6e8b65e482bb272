package app.auth2

import com.rilixtech.widget.countrycodepicker.Country
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

/** Hands the picker's newly selected country to the phone screen. */
class CountryChangeListener(private val fragment: PhoneEntryFragment) : CountryCodePicker.OnCountryChangeListener {
    /**
     * This only forwards the country; all handling of the new selection lives in the fragment.
     */
    override fun onCountrySelected(country: Country) {
        fragment.onCountryChanged(country)
    }
}
