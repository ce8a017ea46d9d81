package app.sync;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import com.drasatro.zhiliao.data.model.ChildEvent;
import app.log.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ChildEventBatchStep implements wb.e, n1.d_2, s7.j {
    public static final ChildEventBatchStep INSTANCE = new ChildEventBatchStep();

    /**
     * Sync stage 8 writes a separator line, logs how many child events are to be added, then
     * passes the list on.
     */
    @Override
    public Object call_2(Object o) {
        List<ChildEvent> result = (List<ChildEvent>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "8.\t子事件\t【ADD】：" + result.size() + "个");
        return sb.e.m(new xb.e<>(result));
    }

    /**
     * Reads a point scaled by scale. Arrays and objects go to n1.b_2.b. A bare number reads two
     * numbers as x and y, then skips any values left at that level. Any other token throws.
     */
    @Override
    public Object c(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        PointF point;
        if (token == JsonToken.BEGIN_ARRAY) {
            point = n1.b_2.b(reader, scale);
        } else if (token == JsonToken.BEGIN_OBJECT) {
            point = n1.b_2.b(reader, scale);
        } else if (token == JsonToken.NUMBER) {
            point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
        return point;
    }

    /**
     * Returns a new empty sorted concurrent map on every call.
     */
    @Override
    public Object e() {
        return new ConcurrentSkipListMap<>();
    }
}
