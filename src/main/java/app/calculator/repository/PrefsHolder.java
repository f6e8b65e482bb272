package app.calculator.repository;

import internal.Intrinsics;

import prefs.Preferences;

/**
 * Holds a preferences instance that must not be null.
 */
public final class PrefsHolder {

    public final Preferences prefs;

    public PrefsHolder(Preferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }
}
