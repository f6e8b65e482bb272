/*
 * Makes every subclass supply its own equals and hashCode implementation.
 */
package userx;

public abstract class AbstractValue {
    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();
}
