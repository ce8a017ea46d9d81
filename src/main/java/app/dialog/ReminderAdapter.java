/*
 * List adapter with two modes chosen by type: type 0 shows reminder times with a radio mark on
 * each selected reminder, while type 1 shows event lists with a name, an event count and a tinted
 * icon, marking the one selected list. selectedReminders holds a LinkedList of Remind for type 0
 * and the selected DetailedList for type 1.
 */
package app.dialog;

import android.graphics.Color;
import android.widget.ImageView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Remind;

import app.util.DateUtils;
import app.util.DrawableTint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedList;

public final class ReminderAdapter extends BaseQuickAdapter {

    public final int type;

    public Cloneable selectedReminders;

    public ReminderAdapter(int type) {
        super(type == 1? R.layout.item_event_list : R.layout.item_dialog_daily_remind, null);
        this.type = type;
        // Only non-1 types get the list; type 1 has no selection until the field is set to a
        // DetailedList.
        if (type != 1){
            selectedReminders = (Cloneable) new LinkedList<Remind>();
        }
    }

    //toggleSelection
    public void toggleSelection(Remind remind) {
        if (((LinkedList<Remind>)selectedReminders).contains(remind)) {
            ((LinkedList<Remind>)selectedReminders).remove(remind);
        } else {
            // Keeps at most five: adding a sixth drops the oldest, so [a,b,c,d,e] plus f gives
            // [b,c,d,e,f], and toggling c then removes it.
            if (((LinkedList<Remind>)selectedReminders).size() == 5) ((LinkedList<Remind>)selectedReminders).pop();
            ((LinkedList<Remind>)selectedReminders).add(remind);
        }
        // Rebinds every row so each radio mark reflects the new selection.
        notifyDataSetChanged();
    }

    //convert
    @Override
    public final void convert(BaseViewHolder holder, Object item) {

        switch (type) {
            case 0:
                Remind remind = (Remind) item;
                holder.setText(R.id.tv_time, DateUtils.toHourMinute(remind.getRemindTime()));
                // A row tap and a delete tap arrive as separate child clicks on the adapter.
                holder.addOnClickListener(R.id.cl_container);
                holder.addOnClickListener(R.id.iv_delete);
                holder.getView(R.id.iv_radiobox).setSelected(((LinkedList<Remind>)selectedReminders).contains(remind));
                break;
            default:
                DetailedList detailedList = (DetailedList) item;
                holder.getView(R.id.ll_container).setSelected(detailedList.equals((DetailedList)selectedReminders));
                holder.setText(R.id.tv_name, detailedList.getName());
                holder.setText(R.id.tv_count, String.valueOf(detailedList.getEventCount()));
                ImageView icon = holder.getView(R.id.iv_icon);
                // The hex must be a form Color.parseColor accepts, such as "#FF0000", or this
                // throws IllegalArgumentException.
                DrawableTint.tint(icon.getDrawable(), Color.parseColor(detailedList.getUIColorHex()));
        }

    }

}
