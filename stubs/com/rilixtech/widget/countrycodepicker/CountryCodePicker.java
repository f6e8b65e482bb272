// Stand-in for the country-code picker view of com.rilixtech:countrycodepicker (served by no
// registry here): shows the selected country's dialling code, tells a listener when the country
// changes, and formats the registered phone input for that country. The dialling codes come from
// libphonenumber. Only the members the login module calls.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Locale;

public class CountryCodePicker extends androidx.appcompat.widget.AppCompatTextView {
    public interface OnCountryChangeListener {
        void onCountrySelected(Country country);
    }

    /** Whether the registered phone input is formatted as the user types (h() attaches that). */
    public boolean E;
    private TextView phoneInput;
    private PhoneNumberFormattingTextWatcher formatter;
    private Country selected;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRegisteredPhoneNumberTextView(TextView phoneInput) {
        this.phoneInput = phoneInput;
    }

    /** Formats the registered phone input as the selected country writes its numbers. */
    public void h() {
        if (phoneInput == null || selected == null) {
            return;
        }
        if (formatter != null) {
            phoneInput.removeTextChangedListener(formatter);
        }
        formatter = new PhoneNumberFormattingTextWatcher(selected.getIso().toUpperCase(Locale.ROOT));
        phoneInput.addTextChangedListener(formatter);
    }

    /** Selects the country of the ISO code ("ru") and tells the listener. */
    public void setCountryForNameCode(String iso) {
        int code = PhoneNumberUtil.createInstance(getContext()).getCountryCodeForRegion(iso.toUpperCase(Locale.ROOT));
        selected = new Country(iso.toLowerCase(Locale.ROOT), String.valueOf(code));
        setText("+" + code);
        if (E) {
            h();
        }
        if (listener != null) {
            listener.onCountrySelected(selected);
        }
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }
}
