/*
 * Binds the login agreement dialog: it records the dialog in DialogHelper.dialogs, fills the
 * content view with clickable privacy-policy and user-terms links, and wires two buttons. Agreeing
 * stores Boolean.TRUE in KeyValueStore under the key passed as nextAction, runs the callback, then
 * dismisses; cancelling only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import app.dialog.DialogHelper.AgreementListener;
import app.util.AgreementTextBuilder;
import app.util.KeyValueStore;
import me.yokeyword.fragmentation.SupportActivity;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;

public final class AgreementDialog extends DialogBinder {

    public final Context context;
    /**
     * Used only as the KeyValueStore key under which the agreement is recorded.
     */
    public final String nextAction;
    public final AgreementListener loginCallback;

    public AgreementDialog(SupportActivity activity, String nextAction, AgreementListener loginCallback) {
        this.context = activity;
        this.nextAction = nextAction;
        this.loginCallback = loginCallback;
    }

    @Override
    public void bind(DialogViewHolder viewHolder, Dialog dialog) {

        DialogHelper.dialogs.add(dialog);

        // The cast requires the QMUI span-touch text view; the QMUI link movement method is set on
        // it next.
        QMUISpanTouchFixTextView textView = (QMUISpanTouchFixTextView)viewHolder.findView(R.id.tv_content);
        textView.setSelected(true);

        // 设置LinkMovementMethod以处理点击事件
        textView.setMovementMethodCompat(QMUILinkTouchMovementMethod.getInstance());

        // 调用公共方法生成可点击的协议文本字符串
        CharSequence htmlText = AgreementTextBuilder.createClickableAgreementText(context, "隐私政策", "用户条款", context.getString(R.string.login_agreement));
        textView.setText(htmlText);

        viewHolder.findView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = AgreementDialog.this.context;
                // The flag is written before onAgree runs, so whatever the callback starts already
                // finds the agreement recorded.
                KeyValueStore.putValue(nextAction, Boolean.TRUE);
                loginCallback.onAgree();
                dialog.dismiss();
            }

        });

        // Cancel leaves the stored flag untouched and never calls loginCallback.
        viewHolder.findView(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));

    }

    private static final class DismissClickListener implements View.OnClickListener {
        private final Dialog dialog;

        DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            dialog.dismiss();
        }
    }

}
