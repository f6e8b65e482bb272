// Stand-in for the country-code picker library's country (com.rilixtech:countrycodepicker, served
// by no registry here): a region's ISO code and its dialling code, as the login module reads them.
package com.rilixtech.widget.countrycodepicker;

public final class Country {
    private final String iso;
    private final String phoneCode;

    public Country(String iso, String phoneCode) {
        this.iso = iso;
        this.phoneCode = phoneCode;
    }

    public String getIso() {
        return iso;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
