package userx;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Writes with the adapter for the value's runtime type when the declared type is
 * Object, a type variable or a class, unless that would replace a non-reflective
 * adapter with a reflective one.
 */
public final class RuntimeTypeAdapter extends ValueAdapter {
  public final JsonSerializer gson;
  public final ValueAdapter delegate;
  public final java.lang.reflect.Type declaredType;

  public RuntimeTypeAdapter(JsonSerializer gson, ValueAdapter delegate, java.lang.reflect.Type declaredType) {
    this.gson = gson;
    this.delegate = delegate;
    this.declaredType = declaredType;
  }

  /**
   * Reads always go through the delegate. The runtime type only matters when writing.
   */
  @Override public Object read(JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    ValueAdapter chosen = delegate;

    // Take the type adapter for the runtime type.
    java.lang.reflect.Type type = declaredType;
    // A null value keeps the declared type.
    if (value != null
        && (type == Object.class
        || type instanceof TypeVariable<?>
        || type instanceof Class<?>)) {
      type = value.getClass();
    }
    // A value whose class equals the declared class leaves the type unchanged and skips the
    // lookup.
    if (type != declaredType) {
      ValueAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(type));
      // Both adapters reflective means the runtime one wins, since it sees subclass fields.
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapter) || (chosen instanceof ReflectiveTypeAdapter)) {
        chosen = runtimeTypeAdapter;
      }
    }

    chosen.write(out, value);
  }
}
