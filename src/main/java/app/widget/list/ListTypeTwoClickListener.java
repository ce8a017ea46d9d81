/*
 * Handles a click that picks widget list type 2. It writes the type through KeyValueStore without
 * a list uuid, then calls sendSwitchModelBroadcast and closes the dialog activity.
 */
package app.widget.list;

import android.view.View;

import com.drasatro.zhiliao.appwidget.event.WidgetDialogActivity;

import app.util.KeyValueStore;

public final class ListTypeTwoClickListener implements View.OnClickListener {
    public final WidgetDialogActivity activity;

    public ListTypeTwoClickListener(WidgetDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyValueStore.putValue("app_widget_list_type", 2);

        WidgetDialogActivity.sendSwitchModelBroadcast();
        activity.finish();
    }
}
