/*
 * Type adapter factory that excludes anonymous and local classes from JSON handling. For an
 * ordinary type, create returns null so other factories handle it. For an excluded type it returns
 * a LazyTypeAdapter flagged to skip both serialization and deserialization. Enum subclasses, whose
 * constants with bodies compile to anonymous classes, are never excluded. The strategy lists are
 * empty, so applyStrategies has no effect.
 */
package userx;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder implements TypeAdapterFactory, Cloneable {

    /**
     * Shared default instance used when no customised excluder is needed.
     */
    public static final Excluder DEFAULT = new Excluder();

    public final List serializationStrategies = Collections.emptyList();
    public final List deserializationStrategies = Collections.emptyList();

    @Override
    public final Object clone() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e); // impossible
        }
    }

    @Override
    public final ValueAdapter create(JsonSerializer gson, TypeToken type) {
        Class<?> rawType = type.getRawType();
        // Example: new Object(){} is anonymous and not an Enum, so it is excluded. An enum
        // constant with a body is anonymous but assignable to Enum, so it is kept.
        boolean excludeClass = !Enum.class.isAssignableFrom(rawType) && (rawType.isAnonymousClass() || rawType.isLocalClass());
        boolean skipSerialize;
        if (!excludeClass) {
            applyStrategies(true);
            skipSerialize = false;
        } else {
            skipSerialize = true;
        }
        boolean skipDeserialize;
        if (!excludeClass) {
            applyStrategies(false);
            skipDeserialize = false;
        } else {
            skipDeserialize = true;
        }

        // null tells the caller this factory does not apply, so the next factory is asked.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }

        return new LazyTypeAdapter(this, skipDeserialize, skipSerialize, gson, type);
    }

    public final void applyStrategies(boolean skipSerialize) {
        Iterator iterator = (skipSerialize ? serializationStrategies : deserializationStrategies).iterator();
        // both lists are always empty
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
    }
}
