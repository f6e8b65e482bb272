package pro.userx.server.model.response;

/** Downscale divisor of recorded screens: the larger the value, the smaller the image. */
public enum VideoQuality {
    HIGH(1),
    MEDIUM(2),
    LOW(3);

    /**
     * The value is set per constant and is independent of the ordinal: HIGH is 1 although its
     * ordinal is 0.
     */
    private final int value;

    VideoQuality(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
