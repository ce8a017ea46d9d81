/*
 * Reads and writes JSON numbers as floats, passing JSON null through in both directions. Reading
 * narrows the parsed double to a float, so 0.1 comes back as the nearest float value. Writing
 * validates floatValue and then writes the original Number unchanged.
 */
package app.json.adapters;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class FloatTypeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader in) throws IOException {
        // The next token is a JSON null
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return (float) in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
            return;
        }
        // Narrowing comes first, so a Double too large for a float, such as 1e40, becomes Infinity
        // here and is rejected.
        checkValidFloatingPoint(number.floatValue());
        out.value(number);
    }

    /**
     * NaN and the infinities have no JSON form, so they are rejected as Gson's own adapters do.
     */
    private static void checkValidFloatingPoint(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value
                + " is not a valid double value as per JSON specification. To override this"
                + " behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.");
        }
    }
}
