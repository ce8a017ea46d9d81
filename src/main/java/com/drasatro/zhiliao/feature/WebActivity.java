package com.drasatro.zhiliao.feature;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drasatro.zhiliao.R;

import app.ui.base.BaseActivity;

import me.yokeyword.fragmentation.SupportActivity;

import n.WebHolder;

import t4.BackKeyListener;

import z7.AgentWeb;
import z7.LoadingIndicator;
import z7.WebUtils;
import z7.WebViewLifecycle;

import z8.SystemUiHelper;

/**
 * Full-screen page that shows the "url" extra in an AgentWeb view under a toolbar showing the
 * "title" extra.
 */
public class WebActivity extends BaseActivity {
    public AgentWeb agentWeb;
    public Unbinder unbinder2;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.toolbar)
    public RelativeLayout mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up views in the
        // content view.
        setContentView(R.layout.activity_web);
        unbinder2 = ButterKnife.bind(this);
        // Runs after binding because it reads mToolbar, which is null until bind fills it.
        initStateBar(mToolbar);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        int initMarker = AgentWeb.t;
        AgentWeb.AgentBuilder builder = new AgentWeb.AgentBuilder(this);
        LinearLayout content = this.mLlContent;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        builder.b = content;
        builder.d = params;
        builder.c = -1;
        builder.e = -1;
        builder.f = 3;
        builder.g = AgentWeb.SecurityType.STRICT_CHECK;
        builder.j = R.layout.agentweb_error_page;
        builder.k = -1;
        builder.h = 3;
        builder.i = true;
        AgentWeb.PreAgentWeb preAgentWeb = new AgentWeb.PreAgentWeb(new AgentWeb(builder));
        preAgentWeb.a();
        if (!preAgentWeb.b) {
            preAgentWeb.a();
        }
        AgentWeb web = preAgentWeb.a;
        web.m.a(url);
        // The loading indicator is shown only when there is a URL to load; an empty or missing URL
        // leaves it hidden.
        if (!TextUtils.isEmpty(url)) {
            WebHolder holder = web.f;
            if (holder != null) {
                LoadingIndicator indicator = (LoadingIndicator) holder.value;
                if (indicator != null) {
                    indicator.show();
                }
            }
        }
        agentWeb = web;
        web.c.i.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        agentWeb.c.i.getSettings().setJavaScriptEnabled(true);
        // No cache is used, so every load of the page goes to the network.
        agentWeb.c.i.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        agentWeb.c.i.getSettings().setUseWideViewPort(true);
        agentWeb.c.i.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agentWeb.c.i.getSettings().setLoadsImagesAutomatically(true);
        agentWeb.c.i.getSettings().setNeedInitialFocus(true);
        agentWeb.c.i.getSettings().setUseWideViewPort(true);
        agentWeb.c.i.getSettings().setLoadWithOverviewMode(true);
        agentWeb.c.i.getSettings().setDomStorageEnabled(true);
        agentWeb.c.i.getSettings().setBuiltInZoomControls(true);// 设置支持手动变焦
        agentWeb.c.i.getSettings().setSupportZoom(true);

        // Plain file access stays on, but pages loaded from file URLs may not read other files or
        // cross origins.
        agentWeb.c.i.getSettings().setAllowFileAccess(true);
        agentWeb.c.i.getSettings().setAllowFileAccessFromFileURLs(false);
        agentWeb.c.i.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Key events on the web view go to BackKeyListener, which is built with this activity.
        agentWeb.c.i.setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onPause() {
        // pauseTimers is process-wide in WebView, so this also pauses JavaScript timers in any
        // other WebView in the app.
        WebViewLifecycle lifecycle = agentWeb.n;
        WebView webView = lifecycle.webView;
        if (webView != null) {
            webView.onPause();
            lifecycle.webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Timers were paused process-wide in onPause, so they are resumed before this view is
        // destroyed.
        super.onDestroy();
        WebViewLifecycle lifecycle = agentWeb.n;
        WebView webView = lifecycle.webView;
        if (webView != null) {
            webView.resumeTimers();
        }
        WebView target = lifecycle.webView;
        Handler mainHandler = WebUtils.mainHandler;
        // Tear the web view down, only on the main thread.
        if (target != null && Looper.myLooper() == Looper.getMainLooper()) {
            // Loading a blank page and stopping first makes the old page stop running before it is
            // detached.
            target.loadUrl("about:blank");
            target.stopLoading();
            if (target.getHandler() != null) {
                target.getHandler().removeCallbacksAndMessages(null);
            }
            target.removeAllViews();
            // The view is removed from its parent before destroy(), because a WebView must not be
            // destroyed while still attached.
            ViewGroup parent = (ViewGroup) target.getParent();
            if (parent != null) {
                parent.removeView(target);
            }
            target.setWebChromeClient(null);
            target.setWebViewClient(null);
            target.setTag(null);
            target.clearHistory();
            target.destroy();
        }
        // Unbinding comes last, after the teardown, and clears the bound view fields.
        unbinder2.unbind();
    }

    @Override
    public void onResume() {
        WebViewLifecycle lifecycle = agentWeb.n;
        WebView webView = lifecycle.webView;
        if (webView != null) {
            webView.onResume();
            lifecycle.webView.resumeTimers();
        }
        super.onResume();
    }


    /**
     * The extra keys "url" and "title" must match the ones onCreate reads.
     */
    public static void start2(SupportActivity activity, String url, String title){
        Intent intent =new Intent(activity,WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that it replaces the closing animation with none.
        overridePendingTransition(0,0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the system UI settings are applied again after returning from
        // the background.
        SystemUiHelper.apply(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
