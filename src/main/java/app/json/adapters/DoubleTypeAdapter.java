package app.json.adapters;

import java.io.IOException;

import stream.JsonReader;
import stream.JsonWriter;

public final class DoubleTypeAdapter extends  TypeAdapter {

    @Override
    public Object read(JsonReader in) throws IOException {
        // 9: the next token is a JSON null
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        return in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
            return;
        }
        // Invalid values are rejected before anything is written. The original Number is then
        // written, not its double conversion.
        NumberChecks.checkValidFloatingPoint(number.doubleValue());
        out.value(number);
    }


}
