/*
 * Converts an AtomicLong to and from JSON by handing its long value to the wrapped delegate
 * adapter. Reading expects a Number from the delegate and wraps its longValue in a new AtomicLong;
 * writing reads the current value once with get.
 */
package app.json.adapters;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Adapt an atomic long by delegating to another type adapter of a long.
 */
public final class AtomicLongTypeAdapter extends TypeAdapter {
  public final TypeAdapter delegate;

  public AtomicLongTypeAdapter(TypeAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    Number value = (Number) delegate.read(in);
    return new AtomicLong(value.longValue());
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    AtomicLong atomicLong = (AtomicLong) value;
    delegate.write(out, atomicLong.get());
  }

}
