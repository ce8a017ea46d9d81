package app.sync;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import com.drasatro.zhiliao.data.model.Event;
import app.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as sync stage 7, which logs the event add count, and also parses shape data from JSON.
 */
public final class ShapeDataParser implements wb.e, n1.d_2 {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    @Override
    public Object call_2(Object o) {
        List<Event> result = (List<Event>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "7.\t事件\t【ADD】：" + result.size() + "个");
        return sb.e.m(new xb.e<>(result));
    }

    /**
     * Reads c as the closed flag, and v, i and o as point lists scaled by scale.
     */
    @Override
    public Object c(JsonReader reader, float scale) throws IOException {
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
            switch (reader.nextName()) {
                case "c":
                    closed = reader.nextBoolean();
                    break;
                case "v":
                    pointsArray = n1.b_2.c(reader, scale);
                    break;
                case "i":
                    inTangents = n1.b_2.c(reader, scale);
                    break;
                case "o":
                    outTangents = n1.b_2.c(reader, scale);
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
        k1.k_2 shapeData;
        // No vertices gives an open shape at the origin with no segments.
        if (pointsArray.isEmpty()) {
            shapeData = new k1.k_2(new PointF(), false, Collections.<i1.a_2>emptyList());
        } else {
            int length = pointsArray.size();
            PointF vertex = pointsArray.get(0);
            List<i1.a_2> segments = new ArrayList<>(length);
            // Segment i ends at vertex i. Its control points come from o1.f_2.a with the previous
            // vertex and its out tangent, then with vertex i and its in tangent. Both tangent
            // lists need at least as many entries as there are vertices. Example: 3 vertices give
            // 2 segments, or 3 when closed.
            for (int i = 1; i < length; i++) {
                PointF vertex2 = pointsArray.get(i);
                PointF previousVertex = pointsArray.get(i - 1);

                PointF cp1 = o1.f_2.a(previousVertex, outTangents.get(i - 1));
                PointF cp2 = o1.f_2.a(vertex2, inTangents.get(i));
                segments.add(new i1.a_2(cp1, cp2, vertex2));
            }
            // A closed shape adds one more segment from the last vertex back to the first.
            if (closed) {
                PointF vertex2 = pointsArray.get(0);
                PointF previousVertex = pointsArray.get(length - 1);

                                PointF cp1 = o1.f_2.a(previousVertex, outTangents.get(length - 1));
                                PointF cp2 = o1.f_2.a(vertex2, inTangents.get(0));
                                segments.add(new i1.a_2(cp1, cp2, vertex2));
            }
            // The first vertex is the start point, and the segments hold every later vertex.
            shapeData = new k1.k_2(vertex, closed, segments);
        }
        return shapeData;
    }
}
