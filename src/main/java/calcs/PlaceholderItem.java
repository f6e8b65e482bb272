/*
 * Provides two shared instances, PRIMARY and SECONDARY, of an Instantiator subclass whose
 * overridden operations all throw UnsupportedOperationException. These cover comparing entries,
 * keys and values, creating instances, scaling, swapping, writing values and assigning threads.
 * Only the constructor does work. Code holding one of these objects must never call any of those
 * methods on it.
 */
package calcs;

import app.reflect.Instantiator;
import scaling.Scaler;
import sorting.SortContext;
import sorting.SortKey;
import sorting.SortNode;
import values.ValueWriter;

public final class PlaceholderItem extends Instantiator {
    /**
     * The two instances differ only by identity; their behaviour is the same.
     */
    public static final PlaceholderItem PRIMARY = new PlaceholderItem();
    public static final PlaceholderItem SECONDARY = new PlaceholderItem();

    public PlaceholderItem() {
        // The base receives null, and nothing in this class reads it back.
        super(null);
    }

    // A placeholder takes none of the merged base's roles: each of them refuses.
    @Override
    public boolean compareEntries(SortContext context, SortNode node1, SortNode node2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean compareKeys(SortContext context, SortKey key1, SortKey key2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean compareValues(SortContext context, Object obj1, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object newInstance(Class cls) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setScale(float f, float f2, Scaler scaler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void swapElements(SortNode node1, SortNode node2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeValue(ValueWriter valueWriter, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void assignThread(SortNode node, Thread thread) {
        throw new UnsupportedOperationException();
    }
}
