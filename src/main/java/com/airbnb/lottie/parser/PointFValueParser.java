/*
 * Parses one Lottie point from a JsonReader positioned at it, choosing the reading form by the
 * next token.
 */
package com.airbnb.lottie.parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

// The Lottie-internal role (PointF parser) split out of app.sync.ChildEventBatchStep.
final class PointFValueParser implements ValueParser<PointF> {

    /**
     * Reads a point scaled by scale. Arrays and objects go to JsonUtils.jsonToPoint. A bare number
     * reads two numbers as x and y, then skips any values left at that level. Any other token throws.
     */
    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        // peek does not consume the token, so jsonToPoint still sees the opening bracket or brace
        // itself.
        JsonToken token = reader.peek();
        PointF point;
        if (token == JsonToken.BEGIN_ARRAY) {
            point = JsonUtils.jsonToPoint(reader, scale);
        } else if (token == JsonToken.BEGIN_OBJECT) {
            point = JsonUtils.jsonToPoint(reader, scale);
        } else if (token == JsonToken.NUMBER) {
            // A leading number means the caller has already opened the array. For example, [3, 4,
            // 0] at scale 2 gives (6, 8) and skips the 0, and the array is left open for the
            // caller to close.
            point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
        return point;
    }
}
