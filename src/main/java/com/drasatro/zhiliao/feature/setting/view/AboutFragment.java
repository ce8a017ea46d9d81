/*
 * Shows the About screen with a version label, underlined terms and privacy links, a rating entry
 * and a link to a filing-record site. ButterKnife binds the views in onViewCreated and sends every
 * bound click to onViewClicked, which switches on the view id. Five taps on the version label
 * store a developer-mode flag and post a RefreshEvent so other screens can react.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.WebActivity;

import org.greenrobot.eventbus.EventBus;

import app.cashier.ToastUtils;
import app.dialog.DialogHelper;
import app.event.RefreshEvent;
import app.network.ApiClient;
import app.ui.base.BaseFragment;
import app.util.KeyValueStore;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.tv_1)
    public TextView mTv1;
    @BindView(R.id.tv_2)
    public TextView mTv2;
    /**
     * Counts version-label taps for this fragment instance. It starts at zero and is never reset.
     */
    private int versionTaps;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater argument is unused. The layout is inflated from the activity with no parent
        // and wrapped by attachToSwipeBack, whose result becomes the root.
        return attachToSwipeBack(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_about, null));
    }

    @OnClick({R.id.tv_version, R.id.iv_back, R.id.tv_1, R.id.tv_2, R.id.tv_grade, R.id.tv_recorder})
    public void onViewClicked(View view) {
        // Every click bound in AboutFragment_ViewBinding lands here, so a new clickable view needs
        // its id in the @OnClick list and a case below.
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_version:
                // The fifth tap turns developer mode on; settings shows its row when next opened.
                if (++versionTaps == 5) {
                    // The counter keeps growing, so taps six and later never equal five. The flag,
                    // toast and event therefore fire at most once per fragment instance.
                    KeyValueStore.putValue("developer_model", true);
                    ToastUtils.show(_mActivity, "开发者模式已开启");
                    EventBus.getDefault().post(new RefreshEvent());
                }
                break;
            case R.id.tv_grade:
                DialogHelper.showGoodAppraiseDialog(_mActivity, false);
                break;
            case R.id.tv_recorder:
                // First try the system VIEW intent so the site opens in an external browser.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://beian.miit.gov.cn"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("aaa", "aaa");
                    // If startActivity throws, for example when no installed app handles the
                    // intent, the same address opens in the app's WebActivity instead.
                    WebActivity.start2(_mActivity, "https://beian.miit.gov.cn", "域名信息备案管理系统");
                }
                break;
            case R.id.tv_1: {
                WebActivity.start2(_mActivity, ApiClient.baseUrl() + "terms.html", "用户条款");
            }
            break;
            case R.id.tv_2: {
                WebActivity.start2(_mActivity, ApiClient.baseUrl() + "policy.html", "隐私政策");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        // Html.fromHtml turns the <u> tags into underline spans, so both labels look like links.
        mTv1.setText(Html.fromHtml("<u>用户条款</u>"));
        mTv2.setText(Html.fromHtml("<u>隐私政策</u>"));
        mTvVersion.setText("v 1.1.9");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

}
