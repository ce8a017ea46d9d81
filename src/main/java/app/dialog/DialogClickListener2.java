package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * kind decides the casts. Kind 0 expects a SortOrderDialog and a Context, and any other kind an
 * OnDismissListener and a Dialog.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Object dialog;

    public DialogClickListener2(int kind, Object target, Object dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Sorts by creation time (1), logged under sort_select_count.
                SortOrderDialog binder = (SortOrderDialog) target;
                Context context = (Context) dialog;
                MobclickAgent.onEvent(context, "sort_select_count", "创建时间");
                binder.applyOrder(1);
                break;
            default:
                OnDismissListener listener = (OnDismissListener) target;
                Dialog shownDialog = (Dialog) dialog;
                // The listener runs before the dialog is dismissed.
                listener.onDismiss();
                shownDialog.dismiss();
                break;
        }
    }
}
