/*
 * A Number that keeps its numeric text as given and parses it on each accessor call. Equality and
 * hashing use the text, so numerically equal values with different text, such as "1" and "1.0",
 * are not equal.
 */
package userx;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String str) {
        this.value = str;
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        // Text that is not a number makes NumberFormatException propagate from this method and
        // from floatValue.
        return Double.parseDouble(this.value);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            String otherValue = ((StringNumber) obj).value;
            // Equal strings, whether the same reference or equal content, make two instances
            // equal, which stays consistent with hashCode.
            if (this.value != otherValue && !this.value.equals(otherValue)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Number
    public final int intValue() {
        // Parsing falls through int, long, then BigDecimal. Example: "5000000000" fails as int,
        // and the long cast keeps the low 32 bits, giving 705032704; "1.5" fails both and
        // BigDecimal gives 1.
        String str = this.value;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return new BigDecimal(str).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public final long longValue() {
        // Non-integer text such as "1e3" fails Long.parseLong, and BigDecimal then gives 1000.
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return new BigDecimal(str).longValue();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
