/*
 * Immutable record of how one reflected field is bound for JSON: its name, the Field, whether it
 * is written and whether it is read, whether it is primitive, and the adapter, serializer, type
 * token and null-safety flag used with it.
 */
package userx;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

public final class BoundField {
    public final ValueAdapter adapter;
    public final boolean deserialized;
    public final Field field;
    public final TypeToken factory;
    public final boolean nullSafe;
    public final String name;
    public final boolean primitive;
    public final boolean serialized;
    public final JsonSerializer sink;

    /**
     * Each argument is stored unchanged; the parameter order differs from the field declaration
     * order.
     */
    public BoundField(String fieldName, boolean serializedField, boolean deserializedField, Field field, boolean primitive, ValueAdapter adapter, JsonSerializer sink, TypeToken factory, boolean isNullSafe) {
        this.field = field;
        this.primitive = primitive;
        this.adapter = adapter;
        this.sink = sink;
        this.factory = factory;
        this.nullSafe = isNullSafe;
        this.name = fieldName;
        this.serialized = serializedField;
        this.deserialized = deserializedField;
    }
}
