// Stand-in for the app's backend server (stubs/server): the third-party sign-in service the app's
// getWxOauth and getWechatUserInfo (@Url) calls reach. A code becomes an access token and openid;
// the token and openid give the user's unionid. Bare JSON replies, no ResultBean, no encryption.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SignIn {
    private final Map<String, String> issuedCodes = new HashMap<>();
    /**
     * access token to {openid, unionid}.
     */
    private final Map<String, String[]> tokens = new HashMap<>();

    /**
     * A one-time code for the given union id, as the service hands to the app after the user
     * agrees.
     */
    String issueCode(String unionId) {
        String code = "code-" + UUID.randomUUID();
        issuedCodes.put(code, unionId);
        return code;
    }

    /**
     * GET ?appid&secret&code&grant_type. A code from issueCode stands for its union id; any other
     * non-empty code stands for a user of its own, the same one each time.
     */
    JsonObject oauth(Map<String, String> query) {
        String code = value(query, "code");
        if (code.isEmpty()) return error(40029, "invalid code");
        String unionId = issuedCodes.remove(code);
        // Any non-empty code passes and the secret goes unchecked, unlike the real service, which
        // answers an errcode for a code it did not issue or a wrong secret.
        if (unionId == null) unionId = "u" + Accounts.sha256("code:" + code).substring(0, 27);
        String openId = "o" + Accounts.sha256("open:" + value(query, "appid") + ":" + unionId).substring(0, 27);
        String token = Accounts.sha256(UUID.randomUUID().toString());
        tokens.put(token, new String[]{openId, unionId});
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 7200);
        answer.addProperty("openid", openId);
        answer.addProperty("scope", "snsapi_userinfo");
        answer.addProperty("unionid", unionId);
        return answer;
    }

    /**
     * GET ?access_token&openid.
     */
    JsonObject userInfo(Map<String, String> query) {
        String[] user = tokens.get(value(query, "access_token"));
        if (user == null || !user[0].equals(value(query, "openid"))) return error(40001, "invalid credential");
        // Only openid and unionid come back; the real service also sends nickname and avatar.
        JsonObject answer = new JsonObject();
        answer.addProperty("openid", user[0]);
        answer.addProperty("unionid", user[1]);
        return answer;
    }

    private static String value(Map<String, String> query, String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        return answer;
    }
}
