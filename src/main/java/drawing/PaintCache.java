package drawing;

import android.graphics.Paint;

/** Paints the UserX screen renderer reuses: the mask fill and the keyboard band. */
public final class PaintCache {
    public static Paint keyboardBackgroundPaint;
    public static Paint keyboardTextPaint;
    private static Paint maskPaint;

    private PaintCache() {
    }

    /** Opaque grey fill that covers hidden content. */
    public static Paint maskPaint() {
        // The paint is built on the first call and shared afterwards, so callers must not change
        // its style or colour.
        Paint paint = maskPaint;
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF9E9E9E);
            maskPaint = paint;
        }
        return paint;
    }
}
