package model;

/**
 * The advert slots the screens request; value is the type code the ads API takes.
 */
public enum AdsType {
    /**
     * The codes are fixed here, so reordering the constants does not change what is sent.
     */
    FULL_SCREEN(1),
    BANNER(2),
    STRETCHING(3);

    public final int value;

    AdsType(int value) {
        this.value = value;
    }
}
