/*
 * A serializable list of arbitrary items whose equality, hash code and iteration all come from the
 * backing ArrayList, so two EventLists are equal exactly when their items match in order.
 */
package userx;

import java.util.ArrayList;
import java.util.Iterator;

public final class EventList extends SerializableObject implements Iterable<Object> {

    public final ArrayList<Object> items = new ArrayList<>();

    @Override public final boolean equals(Object o) {
        return o == this || o instanceof EventList && ((EventList) o).items.equals(items);
    }

    @Override public final int hashCode() {
        return items.hashCode();
    }

    @Override public final Iterator<Object> iterator() {
        return items.iterator();
    }

}
