/*
 * Holds one AppPrefs reference, rejecting null at construction.
 */
package app.calculator.repository;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPrefs;

public final class PrefsHolder {

    public final AppPrefs prefs;

    public PrefsHolder(AppPrefs prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }
}
