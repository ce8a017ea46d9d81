/*
 * Handles a tap on a list row in the widget's filter dialog. It copies the tapped list's uuid into
 * the widget bean and saves it through the widget DAO. It then broadcasts an update for that
 * widget id to MiuiListProvider and closes the dialog activity.
 */
package detail;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.feature.miuiwidget.DetailListDialogActivity;
import com.drasatro.zhiliao.feature.miuiwidget.list.MiuiListProvider;

/**
 * Picking a list stores its uuid as the widget's filter, redraws that widget, then closes the
 * dialog.
 */
public final class DetailListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DetailListDialogActivity activity;

    public DetailListItemClickListener(DetailListDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the activity's own adapter at the tapped position, not from the
        // adapter argument, and is cast to DetailedList.
        activity.widgetBean.detailFilter = ((DetailedList) activity.adapter.getItem(position)).getUuid();
        // Saved before the broadcast, so a redraw that reads the stored bean sees the chosen list.
        App.getWidgetBeanDao().update(activity.widgetBean);

        // The widgetId extra makes the provider redraw only this widget.
        Intent intent = new Intent(activity, MiuiListProvider.class);
        intent.setAction("com.drasatro.zhiliao.ACTION_UPDATE_LIST");
        intent.putExtra("widgetId", activity.widgetId);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
