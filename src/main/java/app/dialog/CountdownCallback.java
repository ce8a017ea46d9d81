/*
 * Lets one object serve as an Rx tick action, a cancel or dismiss listener, and an agreement
 * callback for several screens. Each tick's Long value is written into the owner's countdown view,
 * cancel and dismiss are forwarded to the owner's action, and agreeing sends a WeChat
 * authorization request. The methods share only kind and owner, so the caller must pick both to
 * match the method the object is registered for.
 */
package app.dialog;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.email.bind.BindEmailFragment;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;
import com.drasatro.zhiliao.feature.register.RegisterFragment;
import com.drasatro.zhiliao.feature.usercancel.UserCancelFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.DialogHelper.AgreementListener;
import app.dialog.DialogHelper.DismissAction;
import app.dialog.DialogHelper.ExitAction;
import app.dialog.DialogHelper.LoginAction;
import config.AppConfig;
import rx.functions.Action1;

/**
 * One class behind several callback interfaces, with owner's type fixed per method. call() expects
 * a BindEmailFragment for kind 3, a PrivacyPwdFragment for kind 4, and otherwise a
 * UserCancelFragment. onCancel expects a LoginAction for kind 0, otherwise an ExitAction. onAgree
 * always expects a RegisterFragment and onDismiss a DismissAction.
 */
public final class CountdownCallback implements OnCancelListener, OnDismissListener, Action1, AgreementListener {
    public final int kind;
    public final Object owner;

    public CountdownCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        switch (kind) {
            case 3:
                BindEmailFragment fragment = (BindEmailFragment) owner;
                Long time = (Long) value;
                // The tick value is passed as the single format argument of the count-down string.
                fragment.mTvVerifyCode.setText(String.format(fragment.getString(R.string.forget_password_count_down), time));
                break;
            case 4:
                PrivacyPwdFragment fragment1 = (PrivacyPwdFragment) owner;
                Long countdownTime = (Long) value;
                // Shows the bare seconds, so a tick of 42 reads "42s".
                fragment1.tvCountdown.setText(countdownTime + "s");
                // Every tick disables the view and sets isVerifying. This class never undoes
                // either.
                fragment1.tvCountdown.setEnabled(false);
                fragment1.isVerifying = true;
                break;
            default:
                UserCancelFragment userCancelFragment = (UserCancelFragment) owner;
                Long userCancelTime = (Long) value;
                TextView textView = userCancelFragment.mTvVerifyCode;
                // Only this branch checks for a missing view; when mTvVerifyCode is null the tick
                // is dropped.
                if (textView != null) {
                    textView.setText(String.format(userCancelFragment.getString(R.string.forget_password_count_down), userCancelTime));
                }
        }
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            case 0:
                ((LoginAction) owner).onAction();
                break;
            default:
                ((ExitAction) owner).onAction();
        }
    }


    //register
    @Override
    public final void onAgree() {
        Fragment dialogFragment = (RegisterFragment) owner;
        int num=RegisterFragment.DEFAULT_CODE;

        // The request below matches LoginCallback.onAgree exactly; this flag, false here and true
        // there, is the only difference between the two.
        AppConfig.wxLoginEnabled=false;
        IWXAPI api = WXAPIFactory.createWXAPI(dialogFragment.getContext(), "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for profile access, and state comes back unchanged in the
        // auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // sendReq only hands the request to WeChat; the auth result does not come back to this
        // method.
        api.sendReq(req);
    }

    @Override
    public final void onDismiss() {
        ((DismissAction) owner).onAction();
    }
}
