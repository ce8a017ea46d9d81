package app.json.adapters;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Adapter that writes Longs as JSON strings.
 */
public final class LongTypeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader in) throws IOException {
        // The next token is a JSON null
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Read with nextLong, while write emits a string. Whether a string token is accepted here
        // depends on the reader.
        return in.nextLong();
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {

        // Any Number is accepted. For example, 42 is written as "42".
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
            return;
        }

        // Long-typed instances are assumed to be represented as strings.
        out.value(number.toString());
    }
}
