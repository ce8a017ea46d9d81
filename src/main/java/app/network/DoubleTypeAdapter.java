/*
 * Gson adapter for doubles that also accepts numbers sent as JSON strings. A null stays null, an
 * empty string reads as 0, and writing passes the Number straight through.
 */
package app.network;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DoubleTypeAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        writer.value((Number) obj);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if(token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else if(token == JsonToken.STRING) {
            String value = reader.nextString();
            if(TextUtils.isEmpty(value)) {
                value = "0";
            }
            return Double.parseDouble(value);
        }
        return Double.valueOf(reader.nextDouble());
    }
}
