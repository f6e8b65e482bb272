/*
 * Holds DEFAULT_FLAGS, a flags value of zero, in an abstract holder class.
 */
package app.text.bidi;

import java.util.Locale;

public abstract class DirectionConstants {
    public static final int DEFAULT_FLAGS = 0;

    static {
        new Locale("", "");
    }
}
