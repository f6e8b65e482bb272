/*
 * Converts an object to and from a JSON object by reflection over a fixed map of bound fields
 * keyed by JSON member name. Reading creates a blank instance from the factory, then fills each
 * known field through that field's own adapter and skips members it does not know. Writing walks
 * the same map in its iteration order and emits each serializable field. Field access errors
 * become AssertionError, and reader state errors become JsonParseException.
 */
package userx;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReflectiveTypeAdapter extends ValueAdapter {
    /**
     * Keys are JSON member names and values are BoundField entries; because a LinkedHashMap is
     * passed in, insertion order decides the order of written members.
     */
    public final Map boundFields;
    public final Factory constructor;

    public ReflectiveTypeAdapter(Factory factory, LinkedHashMap boundFields) {
        this.constructor = factory;
        this.boundFields = boundFields;
    }

    @Override // userx.AdaptorBase
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // The instance is made before the object is opened, so an empty object such as {} still
        // yields an instance whose fields keep their constructed values.
        Object instance = this.constructor.get();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Unknown names, and fields not marked for reading, are consumed with skipValue so
                // the reader stays positioned at the next name.
                BoundField boundField = (BoundField) this.boundFields.get(jsonReader.nextName());
                if (boundField != null && boundField.deserialized) {
                    Object value = boundField.adapter.read(jsonReader);
                    // For a nullSafe field, a JSON null leaves the constructed value in place;
                    // otherwise the read value, null included, is stored.
                    if (value != null || !boundField.nullSafe) {
                        boundField.field.set(instance, value);
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (IllegalStateException e) {
            throw new JsonParseException(e);
        }
        jsonReader.endObject();
        return instance;
    }

    @Override // userx.AdaptorBase
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            Iterator it = this.boundFields.values().iterator();
            while (it.hasNext()) {
                BoundField boundField = (BoundField) it.next();
                boolean include = false;
                // A field is left out when it is not serialized or when it refers to the object
                // itself, which keeps a self-reference from being written recursively.
                if (boundField.serialized && boundField.field.get(obj) != obj) {
                    include = true;
                }
                if (include) {
                    jsonWriter.name(boundField.name);
                    Object value = boundField.field.get(obj);
                    boolean primitive = boundField.primitive;
                    ValueAdapter valueAdapter = boundField.adapter;
                    // Non-primitive values are written through a RuntimeTypeAdapter built from the
                    // field's sink, its adapter and the declared type from its factory; primitives
                    // use the field adapter directly.
                    if (!primitive) {
                        Type type = boundField.factory.getType();
                        valueAdapter = new RuntimeTypeAdapter(boundField.sink, valueAdapter, type);
                    }
                    valueAdapter.write(jsonWriter, value);
                }
            }
            jsonWriter.endObject();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
