/*
 * Converts Priority values to and from small integers through a forward HashMap and a reverse
 * SparseArray, both filled once in the static initializer. fromValue and getValue only read these
 * tables and throw when a value or priority has no entry.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping {
    public static final HashMap sValueByPriority;
    public static final SparseArray sPriorityByValue = new SparseArray();

    public static Priority fromValue(int value) {
        // For example, value 2 returns HIGHEST, while 3 has no entry and raises
        // IllegalArgumentException.
        Priority priority = (Priority) sPriorityByValue.get(value);
        if(priority != null) {
            return priority;
        }
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }

    public static int getValue(Priority priority) {
        // A Priority absent from the forward table, or null, gives a null lookup and an
        // IllegalStateException.
        Integer num = (Integer) sValueByPriority.get(priority);
        if(num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    static {
        HashMap hashMap = new HashMap();
        sValueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        sValueByPriority.put(Priority.VERY_LOW, 1);
        sValueByPriority.put(Priority.HIGHEST, 2);
        // Build the reverse lookup from the forward table.
        Iterator it = sValueByPriority.keySet().iterator();
        while(it.hasNext()) {
            Priority priority = (Priority) it.next();
            // HashMap iteration order is unspecified, but SparseArray.append falls back to an
            // ordinary insert when a key is not above the last one, so the reverse table stays
            // sorted either way.
            sPriorityByValue.append(((Integer) sValueByPriority.get(priority)).intValue(), priority);
        }
    }
}
