/*
 * Handles a tap on an entry in the widget's dialog list. It writes the tapped DetailedList's uuid
 * and list type 3 through KeyValueStore, then calls sendSwitchModelBroadcast and closes the dialog
 * activity.
 */
package app.widget.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.appwidget.event.WidgetDialogActivity;
import com.drasatro.zhiliao.data.model.DetailedList;

import app.util.KeyValueStore;

public final class DetailedListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final WidgetDialogActivity activity;

    public DetailedListItemClickListener(WidgetDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the activity's adapter, not the adapter argument, so position must
        // index that adapter.
        KeyValueStore.putValue("app_widget_list_uuid", ((DetailedList) activity.adapter.getItem(position)).getUuid());
        KeyValueStore.putValue("app_widget_list_type", 3);

        WidgetDialogActivity.sendSwitchModelBroadcast();
        activity.finish();
    }
}
