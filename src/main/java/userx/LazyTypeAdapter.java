/*
 * Resolves a value adapter on first use and forwards reads and writes to it. The two flags
 * short-circuit before any lookup: nullSafeRead skips the input value and returns null, and
 * nullSafeWrite writes JSON null. Neither flag path touches the delegate. Otherwise
 * getDelegateAdapter finds the delegate, which is then kept in cachedAdapter so later calls skip
 * the search.
 */
package userx;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;

public final class LazyTypeAdapter extends ValueAdapter {
  public final Excluder startFactory;
  public final TypeToken typeToken;
  public final boolean nullSafeRead;
  public final boolean nullSafeWrite;
  public final JsonSerializer gson;
  public ValueAdapter cachedAdapter;

  public LazyTypeAdapter(Excluder startFactory, boolean nullSafeRead, boolean nullSafeWrite, JsonSerializer gson, TypeToken typeToken) {
    this.startFactory = startFactory;
    this.nullSafeRead = nullSafeRead;
    this.nullSafeWrite = nullSafeWrite;
    this.gson = gson;
    this.typeToken = typeToken;
  }

  @Override public Object read(JsonReader in) throws IOException {
    if (nullSafeRead) {
      in.skipValue();
      return null;
    }
    ValueAdapter delegate = cachedAdapter;
    if (delegate == null) {
      delegate = getDelegateAdapter();
    }
    return delegate.read(in);
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    if (nullSafeWrite) {
      out.nullValue();
      return;
    }
    ValueAdapter delegate = cachedAdapter;
    if (delegate == null) {
      delegate = getDelegateAdapter();
    }
    delegate.write(out, value);
  }

  /**
   * Walks the serializer's factories, skipping every factory up to and including startFactory, or
   * gson.fallbackSkipPast when startFactory is not in the list. It returns the first non-null
   * adapter after that marker. If the marker is never met, or no later factory answers, it throws
   * IllegalArgumentException.
   */
  private ValueAdapter getDelegateAdapter() {
    ValueAdapter next = null;
    JsonSerializer gson = this.gson;
    List<TypeAdapterFactory> factories = gson.factories;
    Object skipPast = factories.contains(startFactory) ? startFactory : gson.fallbackSkipPast;
    boolean skipPastFound = false;
    for (TypeAdapterFactory factory : factories) {
      if (!skipPastFound) {
        skipPastFound = factory == skipPast;
        continue;
      }
      next = factory.create(gson, typeToken);
      if (next != null) {
        cachedAdapter = next;
        return next;
      }
    }
    throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
  }
}
