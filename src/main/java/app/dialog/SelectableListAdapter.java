/*
 * List adapter with two modes chosen by type: type 0 shows detailed lists with a tinted name and
 * marks the one whose uuid equals selected, while type 1 shows event reminders as check rows,
 * marked when they are in the selected LinkedList. toggleSelection edits that list and keeps it to
 * five entries.
 */
package app.dialog;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.EventRemind;

import app.util.DrawableTint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.LinkedList;

public final class SelectableListAdapter extends BaseQuickAdapter {

    public final int type;

    /**
     * Starts as an empty LinkedList, which the type 1 rows check against; type 0 compares this
     * field with each row's uuid instead.
     */
    public Serializable selected = (Serializable) new LinkedList<EventRemind>();

    public SelectableListAdapter(int type) {
        super(type != 1 ? R.layout.item_dialog_detailedlist : R.layout.item_checkbox_text, null);
        this.type = type;
    }

    //Convert
    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        switch (type) {
            case 0:
                DetailedList detailedList = (DetailedList) item;
                LinearLayout container = (LinearLayout) holder.getView(R.id.ll_container);
                container.setSelected(detailedList.getUuid().equals(selected));
                TextView tv = (TextView) holder.getView(R.id.tv_name);
                tv.setText(detailedList.getName());
                // Index 0 of getCompoundDrawables is the left drawable; the hex must parse with
                // Color.parseColor.
                DrawableTint.tint(tv.getCompoundDrawables()[0], Color.parseColor(detailedList.getUIColorHex()));
                break;
            default:
                EventRemind remind = (EventRemind) item;
                holder.setText(R.id.tv, remind.toString());
                holder.getView(R.id.tv).setSelected(((LinkedList<EventRemind>)selected).contains(remind));
        }

    }
    //toggleSelection
    public void toggleSelection(EventRemind remind) {
        if (((LinkedList<EventRemind>)selected).contains(remind)) {
            ((LinkedList<EventRemind>)selected).remove(remind);
        } else {
            // Same five-entry cap as ReminderAdapter: when the list is full, pop removes the head,
            // which is the earliest one added.
            if (((LinkedList<EventRemind>)selected).size() == 5) ((LinkedList<EventRemind>)selected).pop();
            ((LinkedList<EventRemind>)selected).add(remind);
        }
        notifyDataSetChanged();
    }



}
