// Stand-in for AndroidX core's TextDirectionHeuristicsCompat.FirstStrong (private in the library) under the name the
// app.text.bidi copies use: the first strong character decides, asked of the library's own FIRSTSTRONG heuristics.
package textutil;

import androidx.core.text.TextDirectionHeuristicsCompat;

import app.text.bidi.TextDirectionAlgorithm;

public final class RootContext implements TextDirectionAlgorithm {
    public static final RootContext DEFAULT = new RootContext();

    /** 0 when the first strong character of the first count chars is RTL, 1 when it is LTR, 2 when none decides. */
    @Override
    public int checkRtl(CharSequence charSequence, int count) {
        if (TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR.isRtl(charSequence, 0, count)) {
            return 0;
        }
        return TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL.isRtl(charSequence, 0, count) ? 2 : 1;
    }
}
