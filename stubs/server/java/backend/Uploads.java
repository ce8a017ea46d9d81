// Stand-in for the app's backend server (stubs/server): the attachment and avatar store. getQiniuToken
// hands out upload tokens; the upload SDK's form upload (multipart POST with token, key and file)
// lands here, and GET /files/<key> serves the stored bytes back as the image domain.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps uploaded avatar and attachment bytes in memory, with tokens signed by a random
 * per-instance HMAC-SHA1 secret, so a token verifies only against the object that issued it.
 * upload() splits the multipart body on its boundary and checks the token field through bucketOf.
 * It then keys the file by the given key, or by its content hash, and records a content type that
 * file() and type() serve back.
 */
final class Uploads {
    static final long TOKEN_LIFETIME_S = 3600;
    private static final String ACCESS_KEY = "local";
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern CONTENT_TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    static final class Result {
        final int code;
        final JsonObject json;

        Result(int code, JsonObject json) {
            this.code = code;
            this.json = json;
        }
    }

    private final byte[] secret = new byte[32];
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();

    Uploads() {
        new SecureRandom().nextBytes(secret);
    }

    /**
     * userUpToken for avatars, pictureToken for event attachments.
     */
    JsonObject tokens() {
        JsonObject token = new JsonObject();
        token.addProperty("userUpToken", token("avatar"));
        token.addProperty("pictureToken", token("picture"));
        return token;
    }

    /**
     * "accessKey:signature:policy", the policy being URL-safe Base64 of {"scope","deadline"} and the
     * signature URL-safe Base64 of its HMAC-SHA1 under this server's secret, the form the upload SDK
     * reads the bucket from.
     */
    private String token(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /**
     * The bucket a valid, unexpired token is for, else null.
     */
    private String bucketOf(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) return null;
        try {
            JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) return null;
            return policy.get("scope").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A form upload: fields token, key (the hash when missing) and file. Answers {"key","hash"},
     * or a 4xx with {"error"}.
     */
    Result upload(String contentType, byte[] body) {
        Matcher boundaryMatch = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatch.find()) return error(400, "multipart body expected");
        byte[] delimiter = ("--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fields = new HashMap<>();
        String fileType = null;
        String fileName = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers.replace("\r\n", ";"));
            if (name.find()) {
                fields.put(name.group(1), data);
                if (name.group(1).equals("file")) {
                    Matcher type = CONTENT_TYPE.matcher(headers);
                    fileType = type.find() ? type.group(1) : null;
                    Matcher file = FILENAME.matcher(headers);
                    fileName = file.find() ? file.group(1) : null;
                }
            }
            pos = next;
        }
        byte[] token = fields.get("token");
        // Any valid, unexpired token passes here, and the bucket it names is dropped, so avatars
        // and pictures share one key space; Qiniu would store each file in the bucket its token's
        // scope names.
        if (token == null || bucketOf(new String(token, StandardCharsets.UTF_8)) == null) return error(401, "bad token");
        byte[] file = fields.get("file");
        if (file == null) return error(400, "file is required");
        String hash = etag(file);
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : hash;
        // A later upload under the same key replaces the stored bytes, whereas Qiniu refuses it
        // under a bucket-only scope unless the content is identical.
        files.put(key, file);
        String guessed = URLConnection.guessContentTypeFromName(fileName != null ? fileName : key);
        types.put(key, guessed != null ? guessed : fileType != null ? fileType : "application/octet-stream");
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        return new Result(200, answer);
    }

    byte[] file(String key) {
        return files.get(key);
    }

    String type(String key) {
        String guessed = URLConnection.guessContentTypeFromName(key);
        return guessed != null ? guessed : types.get(key);
    }

    /**
     * The storage service's content hash: for up to 4 MB, 0x16 then the SHA-1 of the bytes;
     * beyond, 0x96 then the SHA-1 of the 4 MB blocks' SHA-1s; URL-safe Base64.
     */
    private static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            MessageDigest outer = MessageDigest.getInstance("SHA-1");
            if (data.length <= block) {
                return b64(concat((byte) 0x16, outer.digest(data)));
            }
            for (int i = 0; i < data.length; i += block) {
                MessageDigest inner = MessageDigest.getInstance("SHA-1");
                inner.update(data, i, Math.min(block, data.length - i));
                outer.update(inner.digest());
            }
            return b64(concat((byte) 0x96, outer.digest()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return b64(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Result error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        return new Result(code, json);
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
