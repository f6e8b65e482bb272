/*
 * Immutable pair of a lower and an upper bound, with value equality, a hash built from both bounds
 * and a readable toString.
 */
package callbacks;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {
    public final Object lowerBound;
    public final Object upperBound;

    public ApproximationBounds(Object lower, Object upper) {
        this.lowerBound = lower;
        this.upperBound = upper;
    }

    @Override
    public final boolean equals(Object other) {
        // Bounds are compared with null-aware equality, so two instances whose bounds are both
        // null are equal.
        return this == other || (other instanceof ApproximationBounds && Intrinsics.areEqual(this.lowerBound, ((ApproximationBounds) other).lowerBound) && Intrinsics.areEqual(this.upperBound, ((ApproximationBounds) other).upperBound));
    }

    @Override
    public final int hashCode() {
        Object lower = this.lowerBound;
        int upperHash = 0;
        // Null bounds hash as 0. With lower hash 2 and upper hash 5 the result is 2 * 31 + 5 = 67,
        // so swapping the bounds usually changes the hash.
        int hashCode = (lower != null ? lower.hashCode() : 0) * 31;
        Object upper = this.upperBound;
        if (upper != null) {
            upperHash = upper.hashCode();
        }
        return hashCode + upperHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ApproximationBounds(lower=");
        sb.append(this.lowerBound);
        sb.append(", upper=");
        sb.append(this.upperBound);
        sb.append(")");
        return sb.toString();
    }
}
