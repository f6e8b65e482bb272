/*
 * read and write both check for null before calling the delegate. The delegate therefore never
 * sees a JSON null token or a null object.
 */
package userx;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** A null-safe wrapper of an adapter (mode 2): JSON null reads and writes as null. */
public final class NullSafeAdapter extends ValueAdapter {
    public final ValueAdapter delegate;
    public final int mode;

    public NullSafeAdapter(ValueAdapter delegate, int mode) {
        this.delegate = delegate;
        this.mode = mode;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // nextNull is needed so the reader advances past the null token before returning.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return delegate.read(jsonReader);
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            delegate.write(jsonWriter, obj);
        }
    }
}
