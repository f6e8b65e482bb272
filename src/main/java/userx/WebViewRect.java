package userx;

/** The client rectangle of one masked WebView element, in CSS pixels, as the page script sends it. */
public final class WebViewRect extends AbstractValue {
    public float rectLeft;
    public float rectTop;
    public float rectWidth;
    public float rectHeight;

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null.
        if (!(obj instanceof WebViewRect)) {
            return false;
        }
        WebViewRect other = (WebViewRect) obj;
        // Only the four rect fields are compared.
        return rectLeft == other.rectLeft && rectTop == other.rectTop
                && rectWidth == other.rectWidth && rectHeight == other.rectHeight;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, combined with the usual 31 multiplier.
        int result = Float.floatToIntBits(rectLeft);
        result = 31 * result + Float.floatToIntBits(rectTop);
        result = 31 * result + Float.floatToIntBits(rectWidth);
        return 31 * result + Float.floatToIntBits(rectHeight);
    }
}
