/*
 * Gives every test a fresh backend and clean app singletons. before() starts BackendServer on port
 * 0 and publishes its URL in the zhiliao.baseUrl system property. It also clears the cached API
 * client, user and leftover dialogs. Tests launch through launch or launchMain so the controller
 * is recorded. after() tears that activity down and drains in-flight HTTP calls while idling the
 * main looper, then stops the server and resets the statics again.
 */
package com.drasatro.zhiliao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

import app.dialog.DialogHelper;
import app.network.ApiClient;
import app.sync.SyncManager;
import app.user.UserManager;
import backend.BackendServer;
import rx.plugins.RxJavaHooks;

/**
 * Starts the backend replacement on a free loopback port for one test and points the app's
 * base-URL setting at it; the app's cached client and signed-in user are dropped before and after,
 * and so are the dialogs an earlier test left in DialogHelper's static set. The main activity a
 * test launches through it is destroyed after the test, and the sync and Rx hooks are reset. Replies
 * to requests a test leaves running reach the app before its server stops, not in the next test.
 */
public class TestBackend extends ExternalResource {

    public BackendServer server;
    /**
     * Set only by launch and launchMain; after() destroys the activity through it, so an activity
     * built any other way is not torn down here.
     */
    public ActivityController<MainActivity> controller;

    /** MainActivity as the launcher starts it. */
    public MainActivity launch() {
        controller = TestSteps.launch();
        return controller.get();
    }

    /** MainActivity launched by a returning user. */
    public MainActivity launchMain() {
        controller = TestSteps.launchMain();
        return controller.get();
    }

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port at bind time, so consecutive tests never collide
        // on one.
        server = BackendServer.start(0);
        System.setProperty("zhiliao.baseUrl", server.baseUrl());
        // Drops the cached client so one built for an earlier server's URL is not reused.
        ApiClient.retrofit = null;
        UserManager.instance = null;
        DialogHelper.dialogs.clear();
    }

    @Override
    protected void after() {
        // The activity and its fragments leave the (static) event bus only when destroyed.
        if (controller != null) controller.pause().stop().destroy();
        // Up to 250 rounds of 20 ms, about 5 s. Each round runs due main-looper work, then the
        // loop stops early once no OkHttp call is running or no client was ever made. An interrupt
        // also ends the wait.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ApiClient.httpClient == null || ApiClient.httpClient.dispatcher().runningCallsCount() == 0) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        // One last idle delivers to the main thread the replies that completed during the final
        // round, before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("zhiliao.baseUrl");
        ApiClient.retrofit = null;
        UserManager.instance = null;
        // SyncManager is dropped only here after the test; before() leaves it as it is.
        SyncManager.instance = null;
        // Undoes hooks such as the held IO scheduler that TestSteps.signedInWithSyncHeld installs.
        RxJavaHooks.reset();
    }
}
