/*
 * Shows a web page in an AgentWeb view under a toolbar, taking the url and title from the intent
 * extras that start2 sets. onCreate binds the views, builds AgentWeb inside mLlContent, tunes the
 * WebView settings and installs a key listener. The pause, resume and destroy callbacks forward to
 * AgentWeb's lifecycle, and the back icon closes the screen through finish, which drops the exit
 * animation.
 */
package com.drasatro.zhiliao.feature;

import android.content.Intent;
import android.os.Bundle;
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

import web.BackKeyListener;

import com.just.agentweb.AgentWeb;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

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
        setContentView(R.layout.activity_web);
        // The bindings must exist before initStateBar, setText and AgentWeb use mToolbar, mTvTitle
        // and mLlContent; the Unbinder is kept so onDestroy can clear them.
        unbinder2 = ButterKnife.bind(this);
        initStateBar(mToolbar);
        // A missing extra yields null, and a null title leaves the title view empty.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        // The -1, -1 layout params are MATCH_PARENT both ways, so the web view fills mLlContent;
        // loading starts with go(url) before the settings below are applied.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlContent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        agentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
        agentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(true);
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        agentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        agentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);// 设置支持手动变焦
        agentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);

        // File access is on, but pages loaded from file URLs may not read other files or other
        // origins.
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(true);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        // BackKeyListener receives this activity to handle key events from the WebView.
        agentWeb.getWebCreator().getWebView().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AgentWeb is torn down first, then the view bindings are cleared with the Unbinder kept
        // in onCreate.
        agentWeb.getWebLifeCycle().onDestroy();
        unbinder2.unbind();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    /**
     * Packs url and title under the exact extra keys onCreate reads.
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
        // Passing 0, 0 removes the exit animation; it follows super.finish so it applies to this
        // close.
        overridePendingTransition(0,0);
    }

    @Override
    public void onStart() {
        super.onStart();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * WebActivity_ViewBinding wires the back icon here through BackClickListener, which debounces
     * repeated taps.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
