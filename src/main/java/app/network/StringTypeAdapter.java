/*
 * Gson string adapter that never yields null: a JSON null reads as "" and a null String is written
 * as "".
 */
package app.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class StringTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Other tokens go through nextString, which returns a JSON number as its text, so 12 reads
        // as "12".
        if(reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        return reader.nextString();
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        String str = (String) obj;
        writer.value(str == null ? "" : str);
    }
}
