/*
 * A strategy that returns a direction code for a prefix of the text, which isRtlText maps to a
 * boolean.
 */
package app.text.bidi;

public interface TextDirectionAlgorithm {

    int checkRtl(CharSequence charSequence, int count);
}
