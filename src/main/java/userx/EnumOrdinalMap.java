/*
 * Builds a lookup table sized to the number of Gson JsonToken constants and fills ten slots,
 * indexes 0 through 9, with the case numbers 1 through 10.
 */
package userx;

// Maps the ordinals of h.ValueType to their switch case numbers
public abstract class EnumOrdinalMap {
    /**
     * The index is an ordinal and the value is its case number; a slot never assigned below keeps
     * the default 0.
     */
    public static final int[] ordinalCases = new int[com.google.gson.stream.JsonToken.values().length];

    static {
        // Each assignment has its own try block, so a NoSuchFieldError in one leaves the others
        // set.
        try {
            ordinalCases[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[9] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[4] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[3] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalCases[1] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
