package adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The layouts' binding adapters.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Pads the view by the system bars: their top inset when top, their bottom inset when bottom,
     * on top of the view's own padding, so content drawn under the bars stays clear of them.
     */
    public static void applyInsets(View view, boolean top, boolean bottom) {
        // The padding is captured once, so each insets pass adds to the original padding rather
        // than to the last result. For example, 16 px of padding and a 24 px bar give 40 px on
        // every pass.
        final int paddingTop = view.getPaddingTop();
        final int paddingBottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), paddingTop + (top ? bars.top : 0),
                    v.getPaddingRight(), paddingBottom + (bottom ? bars.bottom : 0));
            // The insets are returned unconsumed, so children still receive them.
            return insets;
        });
        // This asks for a pass now. Without it the listener would wait for the next insets
        // dispatch.
        ViewCompat.requestApplyInsets(view);
    }

    /** Sets the text unless the view already shows it. */
    public static void bindText(TextView view, CharSequence text) {
        // Skipping equal text avoids a needless relayout and keeps the cursor of an edit text
        // where it is.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
