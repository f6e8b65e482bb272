/*
 * Returns the layout direction that TextUtils reports for a locale.
 */
package app.text.bidi;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleLayout {

    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
