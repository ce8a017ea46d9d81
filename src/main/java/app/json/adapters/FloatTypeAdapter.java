package app.json.adapters;

import java.io.IOException;

import stream.JsonReader;
import stream.JsonWriter;

public final class FloatTypeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader in) throws IOException {
        // 9: the next token is a JSON null
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        // Parsed as a double and then narrowed, so precision beyond float is lost.
        return (float) in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
            return;
        }
        // Checked after narrowing. For example, 1e39 becomes Infinity before the check.
        NumberChecks.checkValidFloatingPoint(number.floatValue());
        out.value(number);
    }

}
