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
        return this == other || (other instanceof ApproximationBounds && Intrinsics.areEqual(this.lowerBound, ((ApproximationBounds) other).lowerBound) && Intrinsics.areEqual(this.upperBound, ((ApproximationBounds) other).upperBound));
    }

    @Override
    public final int hashCode() {
        Object obj = this.lowerBound;
        int i = 0;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.upperBound;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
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
