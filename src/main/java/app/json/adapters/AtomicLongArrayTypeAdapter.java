/*
 * Converts between a JSON array of numbers and an AtomicLongArray, letting the wrapped element
 * adapter read and write each long. Reading fills a list first because the array length is unknown
 * until the closing bracket; writing walks the array by index.
 */
package app.json.adapters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Adapt an atomic long array by delegating to another type adapter of a long.
 */
public final class AtomicLongArrayTypeAdapter extends TypeAdapter {
  public final TypeAdapter elementAdapter;

  public AtomicLongArrayTypeAdapter(TypeAdapter elementAdapter) {
    this.elementAdapter = elementAdapter;
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    List<Long> list = new ArrayList<>();
    in.beginArray();
    while (in.hasNext()) {
      // Each element must come back as a Number and only its longValue is kept, so if the adapter
      // returns 2.7 the array stores 2.
      long value = ((Number) elementAdapter.read(in)).longValue();
      list.add(value);
    }
    in.endArray();
    int length = list.size();
    AtomicLongArray array = new AtomicLongArray(length);
    for (int i = 0; i < length; ++i) {
      array.set(i, list.get(i));
    }
    return array;
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    AtomicLongArray array = (AtomicLongArray) value;
    out.beginArray();
    int length = array.length();
    for (int i = 0; i < length; ++i) {
      long value1 = array.get(i);
      elementAdapter.write(out, value1);
    }
    out.endArray();
  }
}
