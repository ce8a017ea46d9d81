package app.network;

import app.json.adapters.y_2;

/**
 * Null maps to the empty string both ways, so this adapter never returns null.
 */
public final class StringTypeAdapter extends y_2 {
    @Override
    public final Object a(x7.a_2 reader) {
        if(reader.S() == 9) {
            reader.O();
            return "";
        }
        return reader.Q();
    }

    @Override
    public final void b(x7.b_2 writer, Object obj) {
        String str = (String) obj;
        writer.L(str == null ? "" : str);
    }
}
