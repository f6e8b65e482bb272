/*
 * Pairs the app preferences with the API service and rejects null for either at construction; the
 * profile fetch-and-save path reads both.
 */
package app.calculator.repository;

import api.ApiService;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPrefs;

public final class PrefsApiHolder {

    public final ApiService api;
    public final AppPrefs prefs;

    public PrefsApiHolder(AppPrefs prefs, ApiService api) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(api, "api");
        this.prefs = prefs;
        this.api = api;
    }
}
