// Stand-in for Moshi's AdapterMethodsFactory converting forms (moshi 1.15): kind 0 is
// R toJson(T) followed by the adapter of R, any other kind is the adapter of T followed by
// R fromJson(T).
package json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class ConvertingAdapterMethod extends AdapterMethodInfo {
    public final Type[] parameterTypes;
    public final Type returnType;
    public final Set<? extends Annotation> qualifierAnnotations;
    public final Set<? extends Annotation> returnTypeAnnotations;
    public final int kind;
    public JsonAdapter<Object> delegate;

    public ConvertingAdapterMethod(Type type, Set<? extends Annotation> annotations, Object adapter, Method method, int parameterCount, boolean nullable, Type[] parameterTypes, Type returnType, Set<? extends Annotation> qualifierAnnotations, Set<? extends Annotation> returnTypeAnnotations, int kind) {
        super(type, annotations, adapter, method, parameterCount, 1, nullable);
        this.parameterTypes = parameterTypes;
        this.returnType = returnType;
        this.qualifierAnnotations = qualifierAnnotations;
        this.returnTypeAnnotations = returnTypeAnnotations;
        this.kind = kind;
    }

    @Override
    public void bind(Moshi moshi, JsonAdapter.Factory factory) {
        super.bind(moshi, factory);
        boolean same = Types.equals(parameterTypes[0], returnType) && qualifierAnnotations.equals(returnTypeAnnotations);
        if (kind == 0) {
            delegate = same ? moshi.nextAdapter(factory, returnType, returnTypeAnnotations) : moshi.adapter(returnType, returnTypeAnnotations);
        } else {
            delegate = same ? moshi.nextAdapter(factory, parameterTypes[0], qualifierAnnotations) : moshi.adapter(parameterTypes[0], qualifierAnnotations);
        }
    }

    /**
     * Both directions run for any kind, each using the delegate bound for that kind; in Moshi each
     * converting form overrides only its own direction, and the other one throws AssertionError.
     */
    @Override
    public void toJson(Moshi moshi, JsonWriter writer, Object value) throws IOException {
        delegate.toJson(writer, invokeWith(withAdapters(value)));
    }

    @Override
    public Object fromJson(Moshi moshi, JsonReader reader) throws IOException {
        return invokeWith(withAdapters(delegate.fromJson(reader)));
    }
}
