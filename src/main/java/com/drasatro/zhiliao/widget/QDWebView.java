/*
 * A WebView set up with JavaScript, zoom, DOM storage and no caching, whose user agent gains a
 * suffix with the app version, SDK level, screen size and density. init runs from the constructor.
 * The version name is looked up through PackageManager and kept in a static field shared by all
 * instances. exec runs a script without a result callback, and getExtraInsetTop converts the top
 * bar height by density.
 */
package com.drasatro.zhiliao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

public class QDWebView extends QMUIWebView {

    // 缓存的应用版本号，所有实例共用
    private static String appVersionName;

    @SuppressLint("SetJavaScriptEnabled")
    public void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("GBK");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);   //打开本地存储供JS调用
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);  //固定webview字体缩放
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 添加客户端识别信息
        String screen = QMUIDisplayHelper.getScreenWidth(context) + "x" + QMUIDisplayHelper.getScreenHeight(context);
        // Example result: "QMUIDemo/1.0 (Android; 30; Screen/…; Scale/2.0)". The Screen part is
        // the screen width and height joined by "x".
        StringBuilder uaSb = new StringBuilder();
        // 缓存应用版本号
        if (appVersionName == null) {
            // If the lookup fails, the field stays null, the version part of the suffix is empty,
            // and the next init tries again.
            PackageManager packageManager = context.getPackageManager();
            try {
                appVersionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String versionName = appVersionName;
        uaSb.append("QMUIDemo/").append(versionName == null ? "" : versionName)
                .append(" (Android; ")
                .append(Build.VERSION.SDK_INT)
                .append("; Screen/").append(screen)
                .append("; Scale/").append(context.getResources().getDisplayMetrics().density)
                .append(")");
        String savedUA = getSettings().getUserAgentString();
        // The suffix is appended only when it is not already present, so calling init again does
        // not add a second copy.
        if (savedUA == null || !savedUA.contains(uaSb)) {
            getSettings().setUserAgentString(savedUA + " " + uaSb);
        }
    }

    // for programmatic
    public QDWebView(Context context) {
        this(context, null);
    }

    // for xml
    public QDWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    // for xml
    public QDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * The result is discarded because the callback is null; as with any WebView call, this must
     * run on the UI thread.
     */
    public void exec(String js){
        evaluateJavascript(js,null);
    }

    /**
     * Example: a top bar dimension of 144 at density 3.0 returns 48; the int cast drops any
     * fraction.
     */
    @Override
    public int getExtraInsetTop(float density) {
        // 顶栏高度按 density 换算
        return (int) (QMUIResHelper.getAttrDimen(getContext(), R.attr.qmui_topbar_height) / density);
    }
}
