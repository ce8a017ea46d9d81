/*
 * Reads one JSON value as a float, scales it and rounds it to the nearest int. Math.round takes
 * halves upward, so 1.25 at scale 2 gives 3.
 */
package com.airbnb.lottie.parser;

import android.util.JsonReader;

import java.io.IOException;

// The Lottie-internal role (Integer parser) split out of app.sync.ChildEventUpdateQueryStep.
final class IntegerValueParser implements ValueParser<Integer> {

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        // Rounded after scaling: 2.4 at scale 2 gives 5.
        return Math.round(JsonUtils.valueFromObject(reader) * scale);
    }
}
