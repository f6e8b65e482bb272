/*
 * The no-argument constructor gives the absent value, with present false and all three ints zero;
 * the other sets present true.
 */
package userx;

/**
 * Container class for three integer values with presence flag.
 */
public final class IntTriple {
    public final boolean present;
    public final int first;
    public final int second;
    public final int third;

    public IntTriple() {
        this.present = false;
        this.first = 0;
        this.second = 0;
        this.third = 0;
    }

    public IntTriple(int first, int second, int third) {
        this.present = true;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
