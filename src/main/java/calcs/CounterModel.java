package calcs;

/**
 * The favourites row of the calculators list with the number of favourite calculators.
 */
public final class CounterModel extends ListItem {
    public final int count;

    public CounterModel(int count) {
        this.count = count;
    }

    /**
     * Rows are equal by count alone, so the diff treats favourites rows with the same count as
     * unchanged.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CounterModel && ((CounterModel) other).count == count;
    }

    @Override
    public int hashCode() {
        // This matches equals, so equal counts give equal hashes.
        return count;
    }
}
