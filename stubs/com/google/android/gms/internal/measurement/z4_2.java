package com.google.android.gms.internal.measurement;

/**
 * Stands in for play-services-measurement's settings component (an obfuscated zz* class no served version names),
 * the type of the settings getter of the app.text.bidi.ContextAccess copy. No member of it is called.
 */
public final class z4_2 {
}
