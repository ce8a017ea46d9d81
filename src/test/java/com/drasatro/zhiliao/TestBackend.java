package com.drasatro.zhiliao;

import org.junit.rules.ExternalResource;

import app.dialog.DialogHelper;
import app.network.ApiClient;
import app.user.UserManager;
import backend.BackendServer;

/**
 * Starts the backend replacement on a free loopback port for one test and points the app's
 * base-URL setting at it; the app's cached client and signed-in user are dropped before and after,
 * and so are the dialogs an earlier test left in DialogHelper's static set.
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
        server.stop();
        System.clearProperty("zhiliao.baseUrl");
        ApiClient.retrofit = null;
        UserManager.instance = null;
    }
}
