/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb.WebLifeCycle), which no registry here serves: follows
 * the host activity's pause, resume and destroy with the AgentWeb's WebView. pauseTimers and
 * resumeTimers are process-wide in WebView, so they reach JavaScript timers in every WebView of
 * the app.
 */
package com.just.agentweb;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {

    private final WebView mWebView;

    WebLifeCycle(WebView webView) {
        mWebView = webView;
    }

    public void onResume() {
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    /**
     * Timers paused in onPause are resumed, then the WebView is torn down, only on the main thread.
     */
    public void onDestroy() {
        mWebView.resumeTimers();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Loading a blank page and stopping first makes the old page stop running before it is
            // detached.
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            if (mWebView.getHandler() != null) {
                mWebView.getHandler().removeCallbacksAndMessages(null);
            }
            mWebView.removeAllViews();
            // The view is removed from its parent before destroy(), because a WebView must not be
            // destroyed while still attached.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }
}
