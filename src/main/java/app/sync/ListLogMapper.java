package app.sync;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.List;

import wb.Func1;
import z1.Logger;

public final class ListLogMapper implements Func1, n1.d_2 {

    public static final ListLogMapper INSTANCE = new ListLogMapper();

    /**
     * The network lists are only counted for the log. The result is the local lists with data
     * status 2.
     */
    @Override
    public Object call(Object o) {
        List value = (List) o;
        Logger.debug("Sync", "1,\t清单\t【网络】：" + value.size() + "个");
        return SyncApi.queryDetailedListsByDataStatus(2);
    }

    @Override
    public Object c(JsonReader reader, float scale) throws IOException {
        boolean withArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (withArray) {
            reader.beginArray();
        }

        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (withArray) {
            reader.endArray();
        }
        return new p1.d_2(x / 100f * scale, y / 100f * scale);
    }
}
