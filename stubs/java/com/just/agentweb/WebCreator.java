/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb.WebCreator), which no registry here serves: builds
 * the AgentWeb's WebView in a frame of its own, with the progress bar along the top and the error
 * layout (hidden until the main page fails) over it. Pages and the links in them open in this
 * WebView.
 */
package com.just.agentweb;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * This is a class here. In the library WebCreator is an interface, implemented by
 * DefaultWebCreator, that also declares create() and getWebParentLayout().
 */
public class WebCreator {

    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    /**
     * null without useDefaultIndicator.
     */
    private final ProgressBar mIndicator;
    /**
     * null without setMainFrameErrorView.
     */
    private final View mErrorView;

    WebCreator(AgentWeb.AgentBuilder builder) {
        mParent = builder.mViewGroup;
        mLayoutParams = builder.mLayoutParams;
        mFrame = new FrameLayout(builder.mActivity);
        // No WebSettings are changed, so JavaScript stays off as a new WebView starts, while the
        // library's default settings turn JavaScript on.
        mWebView = new WebView(builder.mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.mEnableIndicator) {
            mIndicator = new ProgressBar(builder.mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setVisibility(View.GONE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    builder.mActivity.getResources().getDisplayMetrics());
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        } else {
            mIndicator = null;
        }
        if (builder.mErrorLayout != 0) {
            mErrorView = LayoutInflater.from(builder.mActivity).inflate(builder.mErrorLayout, mFrame, false);
            mErrorView.setVisibility(View.GONE);
            mFrame.addView(mErrorView);
            View reload = builder.mReloadId == -1 ? mErrorView : mErrorView.findViewById(builder.mReloadId);
            reload.setOnClickListener(v -> {
                mErrorView.setVisibility(View.GONE);
                showIndicator();
                mWebView.reload();
            });
        } else {
            mErrorView = null;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Called for the main page only; a failed image or script leaves the page shown.
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mIndicator != null) {
                    mIndicator.setProgress(newProgress);
                    mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    void attach() {
        mParent.addView(mFrame, mLayoutParams);
    }

    /**
     * The progress bar shows only when there is a URL to load; an empty or missing URL leaves it
     * hidden.
     */
    void loadUrl(String url) {
        mWebView.loadUrl(url);
        if (!TextUtils.isEmpty(url)) {
            showIndicator();
        }
    }

    private void showIndicator() {
        if (mIndicator != null) {
            mIndicator.setProgress(0);
            mIndicator.setVisibility(View.VISIBLE);
        }
    }
}
