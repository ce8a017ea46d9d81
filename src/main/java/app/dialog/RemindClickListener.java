/*
 * On tap, opens a non-cancelable reminder picker on the shared recyclerview layout. RemindBinder
 * receives the owner's editingEvent rather than originalEvent, along with a RemindCallback that
 * points back to this listener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;

public final class RemindClickListener implements View.OnClickListener {
    public final EventDateDialog owner;

    public RemindClickListener(EventDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.context;
        Event event = owner.editingEvent;
        RemindCallback callback = new RemindCallback(this);
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_recyclerview;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelable = false;
        dialog.convertListener = new RemindBinder(context, event, callback);
        dialog.show();
    }
}
