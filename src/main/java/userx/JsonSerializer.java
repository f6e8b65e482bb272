/*
 * Every read and write goes through the one gson built in the constructor, so toJson, the from
 * methods and getAdapter all share the naming rules of AnnotatedNames and AnnotatedEnums.
 * annotatedName is the single lookup both strategies use: SerializedName wins over LookupAlias,
 * and null means neither is present. factories is filled once in the constructor and cannot be
 * changed afterwards.
 */
package userx;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's JSON mapper, handing on to com.google.gson.Gson. Field and enum-constant names come
 * from Gson's SerializedName and from LookupAlias, the SDK's own copy of it. factories is the
 * chain the SDK's own adapters (LazyTypeAdapter) search: the Excluder, then an adapter from Gson
 * for any type.
 */
public final class JsonSerializer {
    public final Gson gson;
    public final List<TypeAdapterFactory> factories;
    /**
     * Holds the same Excluder.DEFAULT that heads the factories chain.
     */
    public final Object fallbackSkipPast = Excluder.DEFAULT;

    public JsonSerializer() {
        // AnnotatedEnums is registered through the builder, so Gson consults it ahead of its
        // built-in enum factory and the annotated names take effect.
        gson = new GsonBuilder()
                .setFieldNamingStrategy(new AnnotatedNames())
                .registerTypeAdapterFactory(new AnnotatedEnums())
                .create();
        List<TypeAdapterFactory> chain = new ArrayList<>();
        chain.add(Excluder.DEFAULT);
        // For any type, the lambda hands the lookup to the serializer it is given.
        chain.add((serializer, type) -> serializer.getAdapter(type));
        factories = Collections.unmodifiableList(chain);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /**
     * Makes the same call as fromReader: both read one JSON value from the reader into the class.
     */
    public <T> T fromJson(Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }

    public <T> T fromReader(Reader reader, Class<T> type) {
        return gson.fromJson(reader, type);
    }

    public <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** The Gson adapter for the type, as a ValueAdapter. */
    public ValueAdapter getAdapter(TypeToken<?> type) {
        // The Gson adapter is looked up once here, and the returned ValueAdapter reuses it on
        // every read and write.
        final TypeAdapter adapter = gson.getAdapter(type);
        return new ValueAdapter() {
            @Override
            public Object read(JsonReader jsonReader) throws IOException {
                return adapter.read(jsonReader);
            }

            @Override
            public void write(JsonWriter jsonWriter, Object obj) throws IOException {
                adapter.write(jsonWriter, obj);
            }
        };
    }

    static String annotatedName(Field field) {
        SerializedName serializedName = field.getAnnotation(SerializedName.class);
        if (serializedName != null) {
            return serializedName.value();
        }
        LookupAlias alias = field.getAnnotation(LookupAlias.class);
        return alias != null ? alias.value() : null;
    }

    static final class AnnotatedNames implements FieldNamingStrategy {
        @Override
        public String translateName(Field field) {
            String name = annotatedName(field);
            // A field with no annotation keeps its Java name in the JSON.
            return name != null ? name : field.getName();
        }
    }

    /** Enums by their annotated names; an unknown name reads as null. */
    static final class AnnotatedEnums implements com.google.gson.TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Returning null for non-enum types lets Gson try its later factories. The bare Enum
            // class is left out because it declares no constants.
            if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
                return null;
            }
            // A constant with its own body is an anonymous subclass that is not isEnum, so its
            // declaring enum is the superclass.
            if (!rawType.isEnum()) {
                rawType = rawType.getSuperclass();
            }
            final Map<String, Object> byName = new HashMap<>();
            final Map<Object, String> names = new HashMap<>();
            for (Object constant : rawType.getEnumConstants()) {
                String name = ((Enum) constant).name();
                try {
                    // getField finds the public static field named after the constant, which is
                    // where its annotation sits.
                    String annotated = annotatedName(rawType.getField(name));
                    if (annotated != null) {
                        name = annotated;
                    }
                } catch (NoSuchFieldException ignored) {
                }
                // If two constants map to the same name, the later one replaces the earlier in
                // byName, so reading that name yields the later constant.
                byName.put(name, constant);
                names.put(constant, name);
            }
            return (TypeAdapter<T>) new TypeAdapter<Object>() {
                @Override
                public void write(JsonWriter out, Object value) throws IOException {
                    // A null value is written as JSON null. Otherwise the constant's mapped name
                    // is written.
                    out.value(value == null ? null : names.get(value));
                }

                @Override
                public Object read(JsonReader in) throws IOException {
                    // nextNull consumes the null token so the reader moves past it.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // nextString also accepts a number token and returns its text, so the JSON
                    // number 1 is looked up as the name "1".
                    return byName.get(in.nextString());
                }
            };
        }
    }
}
