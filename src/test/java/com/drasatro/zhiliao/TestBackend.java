package com.drasatro.zhiliao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import app.dialog.DialogHelper;
import app.network.ApiClient;
import app.user.UserManager;
import backend.BackendServer;

/**
 * Starts the backend replacement on a free loopback port for one test and points the app's
 * base-URL setting at it; the app's cached client and signed-in user are dropped before and after,
 * and so are the dialogs an earlier test left in DialogHelper's static set. Replies to requests a
 * test leaves running reach the app before its server stops, not in the next test.
 */
public class TestBackend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("zhiliao.baseUrl", server.baseUrl());
        ApiClient.retrofit = null;
        UserManager.instance = null;
        DialogHelper.dialogs.clear();
    }

    @Override
    protected void after() {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ApiClient.httpClient == null || ApiClient.httpClient.dispatcher().runningCallsCount() == 0) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("zhiliao.baseUrl");
        ApiClient.retrofit = null;
        UserManager.instance = null;
    }
}
