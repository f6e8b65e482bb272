package types;

/**
 * The profile source a user belongs to (ProfileSource). Its code is the profile's sourceId; the
 * first two sources have their own ads API, any other code is OTHER.
 */
public enum SourceType {
    FIRST(0),
    SECOND(1),
    OTHER(-1);

    public final int code;
    /**
     * value always equals code; both hold the constructor argument.
     */
    public final int value;

    SourceType(int code) {
        this.code = code;
        this.value = code;
    }
}
