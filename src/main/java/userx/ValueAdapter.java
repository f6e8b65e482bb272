package userx;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Base for reading and writing one value type; nullSafe wraps this adapter with the fixed mode 2.
 */
public abstract class ValueAdapter {
    public final NullSafeAdapter nullSafe() {
        return new NullSafeAdapter(this, 2);
    }

    public abstract Object read(JsonReader jsonReader) throws IOException;

    public abstract void write(JsonWriter jsonWriter, Object obj) throws IOException;
}
