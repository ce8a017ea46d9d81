// Stand-in for the app's backend server (stubs/server): one decoded API call, i.e. the JSON body
// taken out of the encrypted keyValue field and the caller named by the Cookie header.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Request {
    final JsonObject body;
    /**
     * The cookie's guid value. Most calls put the user's guid here; the forgotten-password and
     * email-binding screens put the email address instead.
     */
    final String guid;
    /**
     * The Host header, for the addresses the server hands out for its own files.
     */
    final String host;

    Request(JsonObject body, String cookie, String host) {
        this.body = body;
        this.host = host == null ? "127.0.0.1" : host;
        // The "; extra=<value>" part (a local id, a code, a type) repeats what the body holds.
        String guid = "";
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String pair = part.trim();
                if (pair.startsWith("guid=")) guid = pair.substring("guid=".length());
            }
        }
        this.guid = guid;
    }

    String str(String name) {
        return str(body, name);
    }

    int num(String name) {
        return num(body, name);
    }

    JsonObject obj(String name) {
        JsonElement e = body.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * A missing or null member reads as "", as the app's own string adapter reads it.
     */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String name) {
        String s = str(o, name);
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
