package userx;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Base for reading and writing one value type; asFactory wraps this adapter with the fixed mode 2.
 */
public abstract class ValueAdapter {
    public final AdapterFactory asFactory() {
        return new AdapterFactory(this, 2);
    }

    public abstract Object read(JsonReader jsonReader) throws IOException;

    public abstract void write(JsonWriter jsonWriter, Object obj) throws IOException;
}
