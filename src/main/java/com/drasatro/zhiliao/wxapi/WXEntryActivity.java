/*
 * Receives the result of a WeChat authorization round trip and turns it into a login. onCreate
 * registers the API, shows a non-cancellable progress dialog and hands the launching intent to the
 * API, which calls back onReq or onResp. A successful auth response passes its code to the login
 * presenter and keeps the activity open. The presenter later calls showUserInfo, which broadcasts
 * the user on EventBus and closes, or showError.
 */
package com.drasatro.zhiliao.wxapi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.WXUserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import app.mvp.BasePresenter;
import app.cashier.ToastUtils;
import app.wxlogin.WxLoginPresenter;
import app.wxlogin.WxLoginPresenterImpl;
import app.wxlogin.WxLoginView;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, WxLoginView {

    /**
     * Created in onCreate and reused by onNewIntent, which assumes it is already set.
     */
    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
            wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在授权...");
        progressDialog.setCancelable(false);
        // The dialog stays up while the presenter works; only a non-OK response dismisses it here.
        progressDialog.show();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onReq(BaseReq req) {
        finish();
    }

    /**
     * 接收从微信返回的授权码
     *
     * @param baseResp baseResp
     */
    @Override
    public final void onResp(BaseResp baseResp) {
        // Any non-OK code, such as a user cancel or denial, dismisses the dialog and closes
        // without reaching the presenter.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp instanceof SendAuth.Resp) {
                Bundle bundle = getIntent().getExtras();
                // Rebuilt from the current intent's extras, which onNewIntent replaces, rather
                // than cast from baseResp.
                SendAuth.Resp resp = new SendAuth.Resp(bundle);
                ((WxLoginPresenter) presenter).onCodeReceived(resp.code);
                // Returning skips finish, so the activity stays open until the presenter reports
                // back.
                return;
            }
        } else {
            Dialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Closes only when the new intent carries nothing WeChat can dispatch; onReq and onResp
        // decide otherwise.
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WxLoginPresenterImpl(this);
    }

    @Override
    public final void showUserInfo(WXUserInfo userInfo) {
        ToastUtils.show(this, getText(R.string.login_wx_login_success));
        // Subscribers registered for WXUserInfo receive the profile before the activity closes.
        EventBus.getDefault().post(userInfo);
        finish();
    }

    @Override
    public final void showError(String message) {
        // Unlike showUserInfo, this leaves the activity open.
        super.showError(message);
        ToastUtils.show(this, getText(R.string.login_wx_login_failure));
    }
}
