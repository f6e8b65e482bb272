// Stand-in for AndroidX core's BidiFormatter.DirectionalityEstimator (private in the library), the scanner that the
// app.text.bidi.BidiFormatter copy walks: the text, its length, the position, the last char read and the
// directionality cache of the chars below 1792.
package app.text.bidi;

public final class TextScanner {
    public static final byte[] DIRECTIONALITY = new byte[1792];

    static {
        for (int i = 0; i < DIRECTIONALITY.length; i++) {
            DIRECTIONALITY[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int index;
    public char current;

    public TextScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** Steps back over one code point (a surrogate pair as a whole) and returns its directionality. */
    public int previousDirectionality() {
        current = text.charAt(index - 1);
        if (Character.isLowSurrogate(current)) {
            int codePoint = Character.codePointBefore(text, index);
            index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        index--;
        // Markup is never skipped here, unlike the library's scanner in HTML mode.
        return current < DIRECTIONALITY.length ? DIRECTIONALITY[current] : Character.getDirectionality(current);
    }
}
