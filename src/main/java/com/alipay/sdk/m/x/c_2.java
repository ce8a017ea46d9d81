/*
 * Classifies the current connection as an int code: 1 for Wi-Fi, a matching SqlBuilder value for
 * mobile, and 16 for no connection, any other type, or an error.
 */
package com.alipay.sdk.m.x;

import common.SqlBuilder;

import android.content.Context;
import android.net.NetworkInfo;

import app.device.DeviceInfoLoader;

public class c_2 {
    public static c_2 a_5;

    public static int a(Context context) {
        try {
            NetworkInfo fetchNetworkInfo = DeviceInfoLoader.fetchNetworkInfo(context);
            // Type 0 is a mobile connection; the first value from SqlBuilder._values() whose
            // subtypeOf equals the radio subtype is returned, and an unmatched subtype falls back
            // to 16.
            if (fetchNetworkInfo != null && fetchNetworkInfo.getType() == 0) {
                int subtype = fetchNetworkInfo.getSubtype();
                for (int networkType : SqlBuilder._values()) {
                    if (SqlBuilder.subtypeOf(networkType) == subtype) {
                        return networkType;
                    }
                }
                return 16;
            }
            if (fetchNetworkInfo == null || fetchNetworkInfo.getType() != 1) {
                return 16;
            }
            return 1;
        } catch (Exception ignored) {
            return 16;
        }
    }

    public c_2(Context context) {}
}
