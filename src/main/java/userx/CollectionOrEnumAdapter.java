/*
 * A single ValueAdapter that behaves in one of three ways, chosen by the constructor that ran and
 * recorded in kind: 0 reads and writes a JSON array element by element, 1 forwards to the adapter
 * held by a TypeAdapterFactory2 and checks the class of what it reads, and 2 maps enum constants
 * to and from strings. The untyped fields delegate and valueAdapter change meaning with kind, so
 * each switch branch casts them back to what the matching constructor stored.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class CollectionOrEnumAdapter extends ValueAdapter {

    /**
     * Fixed by the constructor: 0 for collections, 1 for delegated, type-checked values, 2 for
     * enums.
     */
    public final int kind;
    /**
     * Kind 0 holds the collection factory, kind 1 the TypeAdapterFactory2, and kind 2 a map from
     * each enum constant to its written name.
     */
    public final Object delegate;
    /**
     * Kind 0 holds the wrapped element adapter, kind 1 the Class that non-null read values must be
     * instances of, and kind 2 a map from every accepted name, aliases included, to its constant.
     */
    public final Object valueAdapter;

    /**
     * The element adapter is wrapped together with the context and the declared element type. The
     * factory is asked for an empty collection on each read.
     */
    public CollectionOrEnumAdapter(final JsonSerializer context, final Type elementType, final ValueAdapter valueAdapter, final Factory<Collection<Object>> constructor) {
        this.kind = 0;
        this.delegate = constructor;
        this.valueAdapter = new RuntimeTypeAdapter(context, valueAdapter, elementType);
    }

    public CollectionOrEnumAdapter(final TypeAdapterFactory2 typeAdapterFactory, final Class<?> clazz) {
        this.kind = 1;
        this.delegate = typeAdapterFactory;
        this.valueAdapter = clazz;
    }

    /**
     * Builds both lookup maps up front, so reads and writes are plain map lookups afterwards.
     */
    @SuppressWarnings("unchecked") public CollectionOrEnumAdapter(final Class<? extends Enum> enumClass) {
        this.kind = 2;
        this.valueAdapter = new HashMap<String, Enum>();
        this.delegate = new HashMap<Enum, String>();
        try {
            // Example: a constant RED annotated with LookupAlias value "red" and alternate "r"
            // reads from "red" or "r" and writes as "red". A constant with no annotation uses
            // name() both ways. If two constants claim the same string, the later put replaces the
            // earlier one.
            for (final Enum enumValue : enumClass.getEnumConstants()) {
                final String enumName = enumValue.name();
                // Each enum constant is a public field named by name(), so getField finds it. A
                // failure here is turned into an AssertionError by the catch below.
                final LookupAlias annotation = enumClass.getField(enumName).getAnnotation(LookupAlias.class);
                ((Map<String, Enum>) valueAdapter).put(annotation != null ? annotation.value() : enumName, enumValue);
                if (annotation != null) {
                    for (final String alternate : annotation.alternate()) {
                        ((Map<String, Enum>) valueAdapter).put(alternate, enumValue);
                    }
                }
                ((Map<Enum, String>) delegate).put(enumValue, annotation != null ? annotation.value() : enumName);
            }
        } catch (final NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        switch (kind) {
            case 0: {
                // Elements are written in the collection's own iteration order.
                Collection<Object> collection = (Collection<Object>) value;
                if (collection == null) {
                    out.nullValue();
                    return;
                }
                out.beginArray();
                for (Object element : collection) {
                    ((ValueAdapter) valueAdapter).write(out, element);
                }
                out.endArray();
                return;
            }
            case 1: {
                ((TypeAdapterFactory2) delegate).adapter.write(out, value);
                return;
            }
            default: {
                Enum anEnum = (Enum) value;
                // Passing a null String to JsonWriter.value writes JSON null.
                out.value(anEnum == null ? null : (String) ((Map) delegate).get(anEnum));
            }
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        switch (kind) {
            case 0: {
                // 9 is the null token
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // The collection is obtained before the array is consumed. Elements are then added
                // until hasNext reports the end of the array.
                Collection<Object> collection = ((Factory<Collection<Object>>) delegate).get();
                in.beginArray();
                while (in.hasNext()) {
                    collection.add(((ValueAdapter) valueAdapter).read(in));
                }
                in.endArray();
                return collection;
            }
            case 1: {
                Object value = ((TypeAdapterFactory2) delegate).adapter.read(in);
                // A null from the delegate is returned unchecked. Any other value must be an
                // instance of the stored class, otherwise the exception names both classes.
                if (value != null && !((Class) valueAdapter).isInstance(value)) {
                    throw new JsonParseException("Expected a " + ((Class) valueAdapter).getName() + " but was " + value.getClass().getName());
                }
                return value;
            }
            default: {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // A string that is not in the map, for example a misspelled alias, yields null
                // rather than an error.
                return ((Map) valueAdapter).get(in.nextString());
            }
        }
    }
}
