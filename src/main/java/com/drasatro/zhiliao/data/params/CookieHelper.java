/*
 * Class with only static builders. Example: getCookie("ab", 3) gives "guid=ab; extra=3". Both
 * values go through string concatenation, so a null guid or extra appears as the text null.
 */
package com.drasatro.zhiliao.data.params;

/**
 * Builds the Cookie header value every ApiService call sends: "guid=<guid>", followed by
 * "; extra=<value>" when the call passes an extra value.
 */
public final class CookieHelper {

    public static String getCookie(String guid) {
        return "guid=" + guid;
    }

    public static String getCookie(String guid, Object extra) {
        return getCookie(guid) + "; extra=" + extra;
    }
}
