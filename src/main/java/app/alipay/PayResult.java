/*
 * Holds a payment result's fields and supplies the two string helpers AlipayHelper uses to parse
 * authorization pairs. The no-arg constructor sets type to 1. toString formats status, memo and
 * result only when type is 0; otherwise it falls back to Object.toString.
 */
package app.alipay;

import android.text.TextUtils;

public final class PayResult {
    public String resultStatus;
    public String result;
    public String memo;
    public String extraInfo;
    public String extraData;
    public Object payload;
    public final int type;

    @Override
    public final String toString() {
        switch (type) {
            case 0:
                return new StringBuilder("resultStatus={").append(resultStatus).append(
                        "};memo={").append(memo).append("};result={").append(result).append("}").toString();
            default:
                return super.toString();
        }
    }

    public PayResult() {
        type = 1;
    }

    public static String stripPrefix(String prefix, String value) {
        // Drops the first prefix.length() characters without checking that they match. For
        // example, ("auth_code=", "auth_code=\"x\"") gives "\"x\"". A value shorter than the
        // prefix throws StringIndexOutOfBoundsException.
        return value.substring(prefix.length(), value.length());
    }

    public static String trimQuotes(String value) {
        // Removes at most one leading and one trailing double quote; null and empty strings are
        // returned as they are. "\"200\"" becomes 200, and a lone quote becomes an empty string.
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith("\"")) {
                value = value.replaceFirst("\"", "");
            }
            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }
}
