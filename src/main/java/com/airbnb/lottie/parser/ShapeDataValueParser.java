/*
 * Parses one Lottie shape path from JSON into ShapeData. It collects the vertex list and the in
 * and out tangent lists, then builds one cubic segment for each vertex after the first, plus a
 * closing segment when the shape is closed. Each control point comes from MiscUtils.addPoints
 * applied to a vertex and one of its tangents.
 */
package com.airbnb.lottie.parser;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The Lottie-internal role (ShapeData parser) split out of app.sync.EventAddStep.
final class ShapeDataValueParser implements ValueParser<ShapeData> {

    /**
     * Reads c as the closed flag, and v, i and o as point lists scaled by scale.
     */
    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        // The object may come wrapped in an array.
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }

        reader.beginObject();
        while (reader.hasNext()) {
            // Only c, v, i and o are read. No branch skips the value of any other key, so the
            // object must hold only these keys.
            switch (reader.nextName()) {
                case "c":
                    // When c is absent, closed stays false and the shape is open.
                    closed = reader.nextBoolean();
                    break;
                case "v":
                    pointsArray = JsonUtils.jsonToPoints(reader, scale);
                    break;
                case "i":
                    inTangents = JsonUtils.jsonToPoints(reader, scale);
                    break;
                case "o":
                    outTangents = JsonUtils.jsonToPoints(reader, scale);
                    break;
            }
        }
        reader.endObject();

        // Consumes a closing bracket when one follows the object.
        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray();
        }
        // All three lists are required, even when they are empty.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        ShapeData shapeData;
        // No vertices gives an open shape at the origin with no segments.
        if (pointsArray.isEmpty()) {
            shapeData = new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
        } else {
            int length = pointsArray.size();
            // The first vertex is used as the start point as it is, with no tangent applied.
            PointF vertex = pointsArray.get(0);
            // A capacity of length covers the length - 1 open segments plus one closing segment.
            List<CubicCurveData> segments = new ArrayList<>(length);
            // Segment i ends at vertex i. Its control points come from MiscUtils.addPoints with the
            // previous vertex and its out tangent, then with vertex i and its in tangent. Both tangent
            // lists need at least as many entries as there are vertices. Example: 3 vertices give
            // 2 segments, or 3 when closed.
            for (int i = 1; i < length; i++) {
                PointF vertex2 = pointsArray.get(i);
                PointF previousVertex = pointsArray.get(i - 1);

                // With vertices A, B and C, segment 1 runs from A to B using A's out tangent and
                // B's in tangent, and segment 2 runs from B to C.
                PointF cp1 = MiscUtils.addPoints(previousVertex, outTangents.get(i - 1));
                PointF cp2 = MiscUtils.addPoints(vertex2, inTangents.get(i));
                segments.add(new CubicCurveData(cp1, cp2, vertex2));
            }
            // A closed shape adds one more segment from the last vertex back to the first.
            if (closed) {
                PointF vertex2 = pointsArray.get(0);
                PointF previousVertex = pointsArray.get(length - 1);

                                // The closing segment uses the last vertex's out tangent and the
                                // first vertex's in tangent, which the loop above never reads.
                                PointF cp1 = MiscUtils.addPoints(previousVertex, outTangents.get(length - 1));
                                PointF cp2 = MiscUtils.addPoints(vertex2, inTangents.get(0));
                                segments.add(new CubicCurveData(cp1, cp2, vertex2));
            }
            // The first vertex is the start point, and the segments hold every later vertex.
            shapeData = new ShapeData(vertex, closed, segments);
        }
        return shapeData;
    }
}
