// Stand-in for Moshi's AdapterMethodsFactory writer/reader forms (moshi 1.15): kind 0 is
// toJson(JsonWriter, T, JsonAdapter...), any other kind is fromJson(JsonReader, JsonAdapter...).
package json;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class DelegatingAdapterMethod extends AdapterMethodInfo {
    /**
     * Kind is never read: both directions run for either kind, where Moshi's other direction
     * throws AssertionError.
     */
    public final int kind;

    public DelegatingAdapterMethod(Type type, Set<? extends Annotation> annotations, Object adapter, Method method, int parameterCount, int adaptersOffset, int kind) {
        super(type, annotations, adapter, method, parameterCount, adaptersOffset, true);
        this.kind = kind;
    }

    @Override
    public void toJson(Moshi moshi, JsonWriter writer, Object value) throws IOException {
        invokeWith(withAdapters(writer, value));
    }

    @Override
    public Object fromJson(Moshi moshi, JsonReader reader) throws IOException {
        return invokeWith(withAdapters(reader));
    }
}
