/*
 * Creates the ValueAdapter for a requested type, with the serializer passed as context.
 */
package userx;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    ValueAdapter create(final JsonSerializer jsonSerializer, final TypeToken type);
}
