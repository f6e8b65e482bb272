// kotlin-stdlib's StringsKt.replace(String, char, char, ignoreCase = false) under the name the app.reflect2 copies
// call.
package text;

import kotlin.text.StringsKt;

public final class StringOps {
    private StringOps() {
    }

    public static String replaceChar(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }
}
