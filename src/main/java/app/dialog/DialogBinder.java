package app.dialog;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;

/**
 * Base class for the dialog binders. It also reuses its two untyped slots for unrelated roles:
 * Gson and type adapter (a Retrofit response converter), or a start and end Date. An instance
 * must keep to one role, because each method casts the slots to its own types.
 */
public class DialogBinder implements Converter<ResponseBody, Object> {

    public Object holder;
    public Object dialog;

    public DialogBinder() {
        this.holder = null;
        this.dialog = null;
    }

    @Override
    public Object convert(ResponseBody body) throws IOException {
        Gson config = (Gson) holder;
        Reader reader = body.charStream();
        JsonReader jsonReader = config.newJsonReader(reader);
        Object result;

        try {
            result = ((TypeAdapter) dialog).read(jsonReader);
            // Any token other than END_DOCUMENT left after the read means trailing content, and the
            // whole parse is rejected.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on success and also when reading or validation throws.
            body.close();
        }

        return result;
    }

    public DialogBinder(int i) { }

    public DialogBinder(Gson holder, TypeAdapter dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
    //isSet bool
    public final boolean isSet() {
        return (Boolean) dialog != null;
    }
    //getFlag bool
    public final boolean getFlag() {
        Object value;
        // A null slot counts as false.
        return (value = dialog) != null ? (Boolean) value : false;
    }

    //bind

    public void bind(DialogViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
    //UpdateTime
    public final void updateTime(){
        this.dialog = new Date();
    }
    //记录当前时间
    public final void markStart() {
        holder = new Date();
    }

    //计算时间
    public final long elapsedMillis() {
        // Returns 0 until both markStart and updateTime have stored Dates.
        return holder != null && dialog != null ? ((Date) dialog).getTime() - ((Date) holder).getTime() : 0L;
    }

}
