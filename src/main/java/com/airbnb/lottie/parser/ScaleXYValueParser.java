/*
 * Parses a Lottie scale value given in percent into a ScaleXY factor.
 */
package com.airbnb.lottie.parser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.value.ScaleXY;

import java.io.IOException;

// The Lottie-internal role (ScaleXY parser) split out of app.sync.ListLogMapper.
final class ScaleXYValueParser implements ValueParser<ScaleXY> {

    @Override
    public ScaleXY parse(JsonReader reader, float scale) throws IOException {
        // Accepts a bare pair of numbers or an array. Only an array opened here is closed here.
        boolean withArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (withArray) {
            reader.beginArray();
        }

        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Extra entries, such as a third number, are skipped so that endArray finds the closing
        // bracket.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (withArray) {
            reader.endArray();
        }
        // Turns percent into a factor: [50, 200] at scale 1 gives 0.5 and 2.
        return new ScaleXY(x / 100f * scale, y / 100f * scale);
    }
}
