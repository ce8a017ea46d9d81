package app.network;

import android.text.TextUtils;

import app.json.adapters.y_2;

public final class IntegerTypeAdapter extends y_2 {

    @Override
    public final void b(x7.b_2 writer, Object obj) {
        writer.K((Number) obj);
    }

    @Override
    public final Object a(x7.a_2 reader) {
        // 9: null token, 6: string token
        int token = reader.S();
        if(token == 9) {
            reader.O();
            return null;
        } else if(token == 6) {
            String value = reader.Q();
            // An empty string reads as 0; values past int range or with a decimal point throw
            // NumberFormatException.
            if(TextUtils.isEmpty(value)) {
                value = "0";
            }
            return Integer.parseInt(value);
        }
        return Integer.valueOf(reader.K());
    }
}
