/*
 * Sets the open widget's filter to the collect-box value and saves the bean. It then broadcasts an
 * update for that widget id to MiuiListProvider and closes DetailListDialogActivity.
 */
package detail;

import android.content.Intent;
import android.view.View;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.feature.miuiwidget.DetailListDialogActivity;
import com.drasatro.zhiliao.feature.miuiwidget.list.MiuiListProvider;

/**
 * The "收集箱" row: filter "1" shows the events in no list. Saves the widget's bean, redraws that
 * widget, then closes the dialog.
 */
public final class CollectFilterClickListener implements View.OnClickListener {
    public final DetailListDialogActivity activity;

    public CollectFilterClickListener(DetailListDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.widgetBean.detailFilter = "1";
        // Written before the broadcast, so a redraw that reads the stored bean already sees the
        // new filter.
        App.getWidgetBeanDao().update(activity.widgetBean);

        // The widgetId extra makes the provider redraw only this widget.
        Intent intent = new Intent(activity, MiuiListProvider.class);
        intent.setAction("com.drasatro.zhiliao.ACTION_UPDATE_LIST");
        intent.putExtra("widgetId", activity.widgetId);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
