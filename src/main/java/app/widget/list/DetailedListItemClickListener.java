package app.widget.list;

import com.drasatro.zhiliao.appwidget.event.WidgetDialogActivity;
import com.drasatro.zhiliao.data.model.DetailedList;

import app.adapter.BaseListAdapter;
import app.util.KeyValueStore;

/**
 * Picking a list stores its uuid and list type 3, broadcasts the mode switch, then closes the
 * dialog.
 */
public final class DetailedListItemClickListener implements BaseListAdapter.OnItemClickListener {
    public final WidgetDialogActivity activity;

    public DetailedListItemClickListener(WidgetDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Both values are written before the broadcast is sent.
        KeyValueStore.putValue("app_widget_list_uuid", ((DetailedList) activity.listAdapter.getItem(position)).getUuid());
        KeyValueStore.putValue("app_widget_list_type", 3);

        WidgetDialogActivity.sendSwitchModelBroadcast();
        activity.finish();
    }
}
