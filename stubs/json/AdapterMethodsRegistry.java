// Stand-in for Moshi's package-private AdapterMethodsFactory (moshi 1.15): the JsonAdapter.Factory
// that Moshi.Builder.add(Object) makes from an object's @ToJson/@FromJson methods.
package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

public final class AdapterMethodsRegistry implements JsonAdapter.Factory {
    public final List<AdapterMethodInfo> toAdapters;
    public final List<AdapterMethodInfo> fromAdapters;

    public AdapterMethodsRegistry(List<AdapterMethodInfo> toAdapters, List<AdapterMethodInfo> fromAdapters) {
        this.toAdapters = toAdapters;
        this.fromAdapters = fromAdapters;
    }

    public static AdapterMethodInfo findMatching(List<AdapterMethodInfo> methods, Type type, Set<? extends Annotation> annotations) {
        for (AdapterMethodInfo method : methods) {
            if (Types.equals(method.type, type) && method.annotations.equals(annotations)) {
                return method;
            }
        }
        return null;
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        AdapterMethodInfo toAdapter = findMatching(toAdapters, type, annotations);
        AdapterMethodInfo fromAdapter = findMatching(fromAdapters, type, annotations);
        if (toAdapter == null && fromAdapter == null) {
            return null;
        }
        JsonAdapter<Object> delegate = null;
        if (toAdapter == null || fromAdapter == null) {
            try {
                delegate = moshi.nextAdapter(this, type, annotations);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("No " + (toAdapter == null ? "@ToJson" : "@FromJson") + " adapter for " + Util.typeAnnotatedWithAnnotations(type, annotations), e);
            }
        }
        if (toAdapter != null) {
            toAdapter.bind(moshi, this);
        }
        if (fromAdapter != null) {
            fromAdapter.bind(moshi, this);
        }
        JsonAdapter<Object> next = delegate;
        return new JsonAdapter<Object>() {
            @Override
            public void toJson(JsonWriter writer, Object value) throws IOException {
                if (toAdapter == null) {
                    next.toJson(writer, value);
                } else if (!toAdapter.nullable && value == null) {
                    writer.nullValue();
                } else {
                    toAdapter.toJson(moshi, writer, value);
                }
            }

            @Override
            public Object fromJson(JsonReader reader) throws IOException {
                if (fromAdapter == null) {
                    return next.fromJson(reader);
                } else if (!fromAdapter.nullable && reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    return null;
                } else {
                    return fromAdapter.fromJson(moshi, reader);
                }
            }

            @Override
            public String toString() {
                return "JsonAdapter" + annotations + "(" + type + ")";
            }
        };
    }
}
