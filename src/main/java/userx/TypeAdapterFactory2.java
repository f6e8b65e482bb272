/*
 * Serves as a Gson-style factory that matches a requested raw type against targetClass, in one of
 * two modes chosen by kind.
 */
package userx;

import com.google.gson.reflect.TypeToken;

public final class TypeAdapterFactory2 implements TypeAdapterFactory {
    public final Class targetClass;
    public final ValueAdapter adapter;

    public final int kind;

    public TypeAdapterFactory2(Class targetType, ValueAdapter typeAdapter, int kind) {
        this.kind = kind;
        this.targetClass = targetType;
        this.adapter = typeAdapter;
    }

    /**
     * Kind 0 matches a whole hierarchy: any raw type assignable to targetClass gets a new
     * CollectionOrEnumAdapter built from this factory and that type. Any other kind needs the
     * exact class and returns the shared adapter. A null result means this factory does not handle
     * the type.
     */
    @Override
    public final ValueAdapter create(JsonSerializer gson, TypeToken typeToken) {
        Class<?> type;
        int i = this.kind;
        Class target = this.targetClass;
        ValueAdapter result = null;
        switch (i) {
            case 0:
                Class<Object> rawType = typeToken.getRawType();
                if (target.isAssignableFrom(rawType)) {
                    result = new CollectionOrEnumAdapter(this, rawType);
                    return result;
                }
                break;
            default:
                type = typeToken.getRawType();
                if (type == target) {
                    return this.adapter;
                }
                break;
        }
        return result;
    }

    /**
     * Labels the mode as typeHierarchy or type, matching the two branches of create.
     */
    @Override
    public final String toString() {
        int i = this.kind;
        Class target = this.targetClass;
        ValueAdapter typeAdapter = this.adapter;
        switch (i) {
            case 0:
                return "Factory[typeHierarchy=" + target.getName() + ",adapter=" + typeAdapter + "]";
            default:
                return "Factory[type=" + target.getName() + ",adapter=" + typeAdapter + "]";
        }
    }
}
