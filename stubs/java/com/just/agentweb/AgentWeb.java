/*
 * Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb), which no registry here serves: puts a
 * WebView into the parent the app names, with a thin progress bar along its top while a page loads
 * and the app's error layout over it when the main page fails to load. with(...) starts the
 * builder; createAgentWeb().ready() puts the view into the parent and go(url) loads the page.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;

public class AgentWeb {

    private final WebCreator mWebCreator;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        mWebCreator = new WebCreator(builder);
        mWebLifeCycle = new WebLifeCycle(mWebCreator.getWebView());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /**
     * Serves every step of the chain as one builder type. In the library, setAgentWebParent
     * returns an IndicatorBuilder and useDefaultIndicator returns a CommonBuilder, so the calls
     * read the same but the step types differ.
     */
    public static final class AgentBuilder {
        final Activity mActivity;
        ViewGroup mViewGroup;
        ViewGroup.LayoutParams mLayoutParams;
        boolean mEnableIndicator;
        /**
         * 0 while no error layout is set.
         */
        int mErrorLayout;
        /**
         * -1 makes the whole error layout the reload target.
         */
        int mReloadId = -1;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            mViewGroup = v;
            mLayoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            mEnableIndicator = true;
            return this;
        }

        /**
         * A tap on the view of id clickViewId in the error layout, or on the whole layout when it
         * is -1, loads the page again.
         */
        public AgentBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            mErrorLayout = errorLayout;
            mReloadId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private boolean isReady;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                mAgentWeb.mWebCreator.attach();
                isReady = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            if (!isReady) {
                ready();
            }
            mAgentWeb.mWebCreator.loadUrl(url);
            return mAgentWeb;
        }
    }
}
