/*
 * Handles only the down event of the back key, so the up event and every other key pass through
 * with false. It casts the view to WebView, so it belongs on a WebView, and it consumes every back
 * press it handles.
 */
package web;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.drasatro.zhiliao.feature.WebActivity;

/**
 * Back key on WebActivity's web view: goes back in the page history while there is one, else
 * closes the activity.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final WebActivity activity;

    public BackKeyListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        WebView webView = (WebView) v;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
        return true;
    }
}
