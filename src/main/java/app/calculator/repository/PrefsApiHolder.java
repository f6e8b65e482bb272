package app.calculator.repository;

import api.ApiService;

import internal.Intrinsics;

import prefs.Preferences;

/**
 * Holds the preferences and API used when storing the profile; neither may be null.
 */
public final class PrefsApiHolder {

    public final ApiService api;
    public final Preferences prefs;

    public PrefsApiHolder(Preferences prefs, ApiService api) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(api, "api");
        this.prefs = prefs;
        this.api = api;
    }
}
