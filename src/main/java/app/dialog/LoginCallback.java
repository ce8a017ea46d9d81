/*
 * Callback object serving several screens, where each interface method casts owner to the type it
 * needs. Dismissal forwards to a LoginAction for kind 0 or an ExitAction otherwise, agreeing
 * starts a WeChat login from a LoginFragment, page selection updates a ReminderPickerBinder's
 * hint, ticks update an UpdateEmailFragment's countdown, and renaming reads a File's name. Only
 * onDismiss looks at kind.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.email.UpdateEmailFragment;
import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import app.dialog.DialogHelper.AgreementListener;
import app.dialog.DialogHelper.ExitAction;
import app.dialog.DialogHelper.LoginAction;
import compress.RenameListener;
import config.AppConfig;
import rx.functions.Action1;

public final class LoginCallback implements OnDismissListener, DoubleRecyclerView.OnPageSelectedListener, Action1, AgreementListener, RenameListener {
    public final int kind;
    public final Object owner;

    public LoginCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                ((LoginAction) owner).onAction();
                break;
            default:
                ((ExitAction) owner).onAction();
        }
    }

    //wechat
    @Override
    public final void onAgree() {
        Fragment dialogFragment = (LoginFragment) owner;
        int num=LoginFragment.DEFAULT_FLAG;

        // Set true before the request; CountdownCallback sends the same request with false, so
        // this flag is what tells the login flow from the register flow.
        AppConfig.wxLoginEnabled=true;
        IWXAPI api = WXAPIFactory.createWXAPI(dialogFragment.getContext(), "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    @Override
    public final void onPageSelected(Object item1, Object item2, int position, int total) {
        // The picker passes the chosen number and its label as untyped items; position and total
        // are not used.
        Integer item = (Integer) item1;
        String numLabel = (String) item2;
        ReminderPickerBinder reminderPickerBinder = (ReminderPickerBinder) owner;
        reminderPickerBinder.updateHint(item, numLabel);
    }

    @Override
    public final void call(Object value) {
        UpdateEmailFragment fragment = (UpdateEmailFragment) owner;
        Long time = (Long) value;
        // The tick value fills the count-down string, as in CountdownCallback kind 3.
        fragment.mTvVerifyCode.setText(String.format(fragment.getString(R.string.forget_password_count_down), time));
    }

    /**
     * The compressed copy of an attachment keeps the name of the file it was made from.
     */
    @Override
    public final String rename(String filePath) {
        return ((File) owner).getName();
    }

}
