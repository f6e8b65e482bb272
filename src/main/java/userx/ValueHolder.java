/*
 * A serializable map keyed by String that keeps insertion order through Gson's LinkedTreeMap.
 * Equality and hash code come from the map's contents.
 */
package userx;

import com.google.gson.internal.LinkedTreeMap;

public final class ValueHolder extends SerializableObject {

    public final LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();

    @Override public final boolean equals(Object o) {
        return o == this || o instanceof ValueHolder && ((ValueHolder) o).map.equals(map);
    }

    @Override public final int hashCode() {
        return map.hashCode();
    }

}
