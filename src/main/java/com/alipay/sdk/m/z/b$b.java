/*
 * Callable that looks up a device id through a shared IdProvider that is created lazily, and that
 * must run off the main thread. All work happens under the IdProviderHolder class lock, so the
 * first call builds the provider once and later calls reuse it. It returns null when no provider
 * exists or getId throws, and throws at once for a null context or a main-thread call.
 */
package com.alipay.sdk.m.z;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Callable;

import identity.IdProvider;
import identity.IdProviderHolder;

import app.cashier.ToastUtils;

public class b$b implements Callable {
    public final Context a;

    public b$b(Context context) {
        this.a = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String id;
        Context context = this.a;
        synchronized (IdProviderHolder.class) {
            if (context == null) {
                throw new RuntimeException("Context is null");
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }
            // initialized becomes true even if newIdProvider returns null, so creation is not
            // tried again and later calls return null.
            if (IdProviderHolder.provider == null && !IdProviderHolder.initialized) {
                synchronized (IdProviderHolder.class) {
                    if (IdProviderHolder.provider == null && !IdProviderHolder.initialized) {
                        IdProviderHolder.provider = ToastUtils.newIdProvider();
                        IdProviderHolder.initialized = true;
                    }
                }
            }
            IdProvider idProvider = IdProviderHolder.provider;
            id = null;
            if (idProvider != null) {
                try {
                    id = idProvider.getId(context);
                } catch (Exception ignored) {
                }
            }
        }
        return id;
    }
}
