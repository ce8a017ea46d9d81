/*
 * Reads one JSON value as a float through JsonUtils.valueFromObject and multiplies it by scale, so
 * 1.5 at scale 2 gives 3.
 */
package com.airbnb.lottie.parser;

import android.util.JsonReader;

import java.io.IOException;

// The Lottie-internal role (Float parser) split out of app.reminder.ReminderHandler.
final class FloatValueParser implements ValueParser<Float> {

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return JsonUtils.valueFromObject(reader) * scale;
    }
}
