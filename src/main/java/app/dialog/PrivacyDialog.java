/*
 * Binds the privacy prompt shown over an activity: it records the dialog, builds clickable
 * privacy-policy and user-terms links in tv_html, renders the four fixed text views as HTML, and
 * wires agree and decline. Agreeing calls agreeCallback and then dismisses; declining dismisses
 * and finishes the activity.
 */
package app.dialog;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import app.dialog.DialogHelper.AgreementListener;
import app.util.AgreementTextBuilder;
import me.yokeyword.fragmentation.SupportActivity;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;

public final class PrivacyDialog extends DialogBinder {

    public final SupportActivity activity;
    public final AgreementListener agreeCallback;

    public PrivacyDialog(SupportActivity activity, AgreementListener agreeCallback) {
        this.activity = activity;
        this.agreeCallback = agreeCallback;
    }

    @Override
    public void bind(DialogViewHolder viewHolder, Dialog dialog) {
        DialogHelper.dialogs.add(dialog);

        // The cast requires a QMUISpanTouchFixTextView, which works with the QMUI link movement
        // method set next.
        QMUISpanTouchFixTextView textView = (QMUISpanTouchFixTextView)viewHolder.findView(R.id.tv_html);
        textView.setSelected(true);

        // 设置LinkMovementMethod以处理点击事件
        textView.setMovementMethodCompat(QMUILinkTouchMovementMethod.getInstance());

        // 调用公共方法生成可点击的协议文本字符串
        CharSequence htmlText = AgreementTextBuilder.createClickableAgreementText(activity, "《隐私政策》", "《用户条款》", activity.getString(R.string.html_agreement));
        textView.setText(htmlText);

        TextView textView1 = (TextView)viewHolder.findView(R.id.tv_1);
        // Re-reads the layout's text and parses it as HTML so tags in the string resource render;
        // only the plain text is parsed, so any spans already on the view are replaced.
        textView1.setText(Html.fromHtml(textView1.getText().toString()));

        TextView textView2 = (TextView)viewHolder.findView(R.id.tv_2);
        textView2.setText(Html.fromHtml(textView2.getText().toString()));

        TextView textView3 = (TextView)viewHolder.findView(R.id.tv_3);
        textView3.setText(Html.fromHtml(textView3.getText().toString()));

        TextView textView4 = (TextView)viewHolder.findView(R.id.tv_4);
        textView4.setText(Html.fromHtml(textView4.getText().toString()));

        viewHolder.findView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                agreeCallback.onAgree();
                dialog.dismiss();
            }

        });

        viewHolder.findView(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissed before finishing, so the dialog is not left attached to an activity
                // that is closing; declining closes the whole activity, not only the dialog.
                dialog.dismiss();
                activity.finish();
            }

        });



    }

}
