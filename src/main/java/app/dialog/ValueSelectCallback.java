package app.dialog;

import android.app.Dialog;

import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;
import app.sync.SyncEventChangesAction;

import com.drasatro.zhiliao.data.model.EventRemind;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import java.util.LinkedList;

/**
 * Either adds the reminder picked in the wheels to the reminder list,
 * or marks a sync action as done and forwards its error.
 */
final public class ValueSelectCallback implements DoubleRecyclerView.OnGetVluesByPosition, Action1 {
    private final Object callback;
    private final Object dialog;

    /**
     * The wheel path needs a RemindPickCallback and a Dialog here. The result path needs a
     * SyncEventChangesAction and a Subscriber.
     */
    public ValueSelectCallback(Object callback, Object dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void values(Object t1, Object t2) {
        DialogHelper.CustomRemindListener remindListener = (DialogHelper.CustomRemindListener) callback;
        Dialog selectedDialog = (Dialog) dialog;
        Integer t = (Integer) t1;
        String u = (String) t2;
        // unit -> remind type, minutes otherwise
        int type = 64;
        switch (u) {
            case "年":
                type = 4;
                break;
            case "月":
                type = 8;
                break;
            case "周":
                type = 8192;
                break;
            case "天":
                type = 16;
                break;
            case "小时":
                type = 32;
                break;
        }
        EventRemind remind = new EventRemind(type, t);
        RemindPickCallback pickCallback = (RemindPickCallback) remindListener;
        pickCallback.label.setSelected(false);
        // A repeated pick neither adds a duplicate row nor unselects the existing one.
        if (!pickCallback.adapter.getData().contains(remind))
            pickCallback.adapter.addData(remind);
        if (!((LinkedList) pickCallback.adapter.selected).contains(remind)) {
            pickCallback.adapter.toggleSelection(remind);
        }
        selectedDialog.dismiss();
    }

    @Override
    public void call(Object throwable) {
        SyncEventChangesAction action = (SyncEventChangesAction) callback;
        Observer s = (Subscriber) dialog;
        Throwable throwable1 = (Throwable) throwable;
        // done is set before the error reaches the subscriber.
        action.done = true;
        s.onError(throwable1);
    }
}
