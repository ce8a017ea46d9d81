/*
 * Fills a list-picker dialog with the stored detailed lists from DetailedListHelper, plus one
 * footer row that stands for no list. Tapping a list row hands that DetailedList to the
 * ListPickListener. Tapping the footer hands it null instead. Either way the dialog is dismissed
 * right after. What starts out marked depends on checkable and initialValue: the initial value in
 * the adapter, the footer, or nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.DetailedListHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;

public final class DetailedListBinder extends DialogBinder {
    private final Context context;
    private final DialogHelper.ListPickListener callback;
    private final boolean checkable;
    private final String initialValue;

    public DetailedListBinder(Context context, DialogHelper.ListPickListener callback, String initialValue, boolean checkable) {
        this.context = context;
        this.checkable = checkable;
        this.initialValue = initialValue;
        this.callback = callback;
    }

    @Override
    public final void bind(DialogViewHolder holder, final Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final SelectableListAdapter adapter = new SelectableListAdapter(0);
        recyclerView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_dialog_detailedlist, null, false);
        emptyView.findViewById(R.id.line).setVisibility(View.GONE);
        TextView tv_name = (TextView) emptyView.findViewById(R.id.tv_name);
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 keeps
        // the layout's right-hand drawable when the left one is replaced below.
        Drawable end = tv_name.getCompoundDrawables()[2];
        Drawable drawable = context.getDrawable(R.drawable.ic_collect_blue);
        // setCompoundDrawables draws a drawable only within bounds it already has, so the icon
        // gets bounds of its own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_name.setCompoundDrawables(drawable, null, end, null);
        adapter.addFooterView(emptyView);

        adapter.setNewData(DetailedListHelper.queryDetailedLists());
        // In checkable mode nothing starts marked. Otherwise a non-empty initialValue becomes the
        // adapter's selection and the list redraws to show it, while a null or empty one marks the
        // footer instead.
        if (checkable) {
            emptyView.setSelected(false);
        } else {
            if (!TextUtils.isEmpty(initialValue)) {
                adapter.selected = initialValue;
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setSelected(true);
            }
        }

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer reports null rather than a DetailedList.
                callback.onListPicked(null);
                dialog.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                callback.onListPicked((DetailedList) adapter.getItem(position));
                dialog.dismiss();
            }
        });
    }
}
