// Stand-in for Moshi's package-private AdapterMethodsFactory.AdapterMethod (moshi 1.15): one
// @ToJson or @FromJson method of an adapter object, bound to the delegate adapters it needs.
package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Set;

public abstract class AdapterMethodInfo {
    public final Type type;
    public final Set<? extends Annotation> annotations;
    public final Object adapter;
    public final Method method;
    public final int adaptersOffset;
    public final JsonAdapter<?>[] jsonAdapters;
    public final boolean nullable;

    protected AdapterMethodInfo(Type type, Set<? extends Annotation> annotations, Object adapter, Method method, int parameterCount, int adaptersOffset, boolean nullable) {
        this.type = Util.canonicalize(type);
        this.annotations = annotations;
        this.adapter = adapter;
        this.method = method;
        this.adaptersOffset = adaptersOffset;
        this.jsonAdapters = new JsonAdapter<?>[parameterCount - adaptersOffset];
        this.nullable = nullable;
    }

    public void bind(Moshi moshi, JsonAdapter.Factory factory) {
        if (jsonAdapters.length > 0) {
            Type[] parameterTypes = method.getGenericParameterTypes();
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            for (int i = adaptersOffset; i < parameterTypes.length; i++) {
                Type delegateType = ((ParameterizedType) parameterTypes[i]).getActualTypeArguments()[0];
                Set<? extends Annotation> qualifiers = Util.jsonAnnotations(parameterAnnotations[i]);
                jsonAdapters[i - adaptersOffset] = Types.equals(type, delegateType) && annotations.equals(qualifiers)
                        ? moshi.nextAdapter(factory, delegateType, qualifiers)
                        : moshi.adapter(delegateType, qualifiers);
            }
        }
    }

    public void toJson(Moshi moshi, JsonWriter writer, Object value) throws IOException {
        throw new AssertionError();
    }

    public Object fromJson(Moshi moshi, JsonReader reader) throws IOException {
        throw new AssertionError();
    }

    protected Object invokeWith(Object... args) throws IOException {
        try {
            return method.invoke(adapter, args);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            // Unlike Moshi, which wraps a cause other than IOException in JsonDataException with
            // the JSON path, this stub hands it to Util.rethrowCause.
            throw Util.rethrowCause(e);
        }
    }

    /** The leading arguments followed by the bound delegate adapters. */
    protected Object[] withAdapters(Object... leading) {
        Object[] args = new Object[leading.length + jsonAdapters.length];
        System.arraycopy(leading, 0, args, 0, leading.length);
        System.arraycopy(jsonAdapters, 0, args, leading.length, jsonAdapters.length);
        return args;
    }
}
