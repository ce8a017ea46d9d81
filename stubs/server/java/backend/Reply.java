// Stand-in for the app's backend server (stubs/server): the ResultBean every API call answers,
// {status, message, result}, status 1 meaning success.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

final class Reply {
    final int status;
    final String message;
    final JsonElement result;

    private Reply(int status, String message, JsonElement result) {
        this.status = status;
        this.message = message;
        this.result = result;
    }

    static Reply ok(String message) {
        return new Reply(1, message, null);
    }

    static Reply ok(String message, JsonElement result) {
        return new Reply(1, message, result);
    }

    static Reply ok(String message, String result) {
        return new Reply(1, message, new JsonPrimitive(result));
    }

    static Reply fail(String message) {
        return new Reply(0, message, null);
    }

    /**
     * getUserInfo's caller clears the stored user on 404 (no such user) and on 8 (signed in
     * elsewhere or password changed since).
     */
    static Reply fail(int status, String message) {
        return new Reply(status, message, null);
    }

    static final Reply NO_USER = fail(404, "用户不存在");
}
