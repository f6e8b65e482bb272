package app.country

/** The login module's country (ISO code and dialling code): the picker's country under this name. */
typealias CountryInfo = com.rilixtech.widget.countrycodepicker.Country
