/*
 * Sort choices for a SortOrderDialog: kind 0 logs an analytics event labeled target time and
 * applies order 4, and any other kind logs the priority label and applies order 3. Each click logs
 * before it applies the order.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public final class SortClickListener implements View.OnClickListener {
    private final SortOrderDialog binder;
    private final Context context;
    private final int kind;

    public SortClickListener(SortOrderDialog binder, Context context, int kind) {
        this.kind = kind;
        this.binder = binder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MobclickAgent.onEvent(context, "sort_select_count", "目标时间");
                binder.applyOrder(4);
                break;
            default:
                MobclickAgent.onEvent(context, "sort_select_count", "优先级");
                binder.applyOrder(3);
                break;
        }
    }
}
