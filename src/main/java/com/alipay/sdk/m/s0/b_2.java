/*
 * Holds the Context given at construction in the public field a.
 */
package com.alipay.sdk.m.s0;

import android.content.Context;

public class b_2 {
    public Context a;

    public b_2(Context context) {
        this.a = context;
    }
}
