/*
 * Binds the create-or-edit list dialog; a null originalList means create. bind fills the name
 * field, a horizontal colour palette and the icon tint. It then sets editingList to either a fresh
 * list or a clone of the original, and ColorPickListener and ListSaveClickListener modify and save
 * that object.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;
import app.reminder.DetailedListHelper;
import app.util.DrawableTint;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;

import java.util.ArrayList;
import java.util.List;

public final class ListEditDialog extends DialogBinder {
    public final Context context;
    public final DialogHelper.ListSaveListener listener;
    public final DetailedList originalList;
    public DetailedList editingList;

    public ListEditDialog(Context context, DetailedList list, DialogHelper.ListSaveListener listener) {
        this.originalList = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bind(DialogViewHolder holder, Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        RecyclerView colorRecyclerView = (RecyclerView) holder.findView(R.id.recyclerView);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ColorDateAdapter colorDateAdapter = new ColorDateAdapter(0);
        holder.showKeyboard(R.id.et_content);
        holder.setText(R.id.tv_title, isNewList() ? "新建清单" : "修改清单");
        holder.setText(R.id.et_content, isNewList() ? "" : originalList.getName());
        ((EditText) holder.findView(R.id.et_content)).setSelection(isNewList() ? 0 : originalList.getName().length());
        ArrayList<String> colors = new ArrayList<>();
        // The empty first entry is the no-colour choice, drawn with the grey tint.
        colors.add("");
        colors.add("9AED6B");
        colors.add("FEC377");
        colors.add("FD8682");
        colors.add("F7EB7D");
        colors.add("AAC9E5");
        colors.add("D2B9A5");
        colors.add("FE7C62");
        colors.add("FDCC32");
        colors.add("7CE5D4");
        colors.add("3598F3");
        colors.add("E08EF4");
        colors.add("FD678D");
        colors.add("4FECFF");
        colors.add("7BE6BC");
        colorRecyclerView.setAdapter(colorDateAdapter);
        colorDateAdapter.setNewData(colors);
        // Existing lists are loaded once, here, for the duplicate-name check on save.
        List<DetailedList> lists = DetailedListHelper.queryDetailedLists();
        String iconTintHex;
        if (isNewList()) {
            editingList = new DetailedList();
            editingList.setColorHex(colors.get(0));
            editingList.setUuid(AppConfig.generateId());
            TextView contentTv = (TextView) holder.findView(R.id.et_content);
            DrawableTint.tint(contentTv.getCompoundDrawables()[0], ContextCompat.getColor(holder.context, R.color.color_BCBCBC));
            // 新建产生随机颜色
            int index = (int) (Math.random() * (colorDateAdapter.getData().size() - 1) + 1);
            String color = (String) colorDateAdapter.getItem(index);
            colorRecyclerView.scrollToPosition(index);
            colorDateAdapter.selected = color;
            colorDateAdapter.notifyDataSetChanged();
            editingList.setColorHex(color);
            iconTintHex = "#" + color;
        } else {
            // Edits a clone, so cancelling leaves originalList untouched and the save listener can
            // compare the two.
            editingList = originalList.pureClone();
            colorDateAdapter.selected = editingList.getColorHex();
            colorDateAdapter.notifyDataSetChanged();
            colorRecyclerView.scrollToPosition(colorDateAdapter.getData().indexOf(editingList.getColorHex()));
            iconTintHex = editingList.getUIColorHex();
        }
        holder.setIconTint(iconTintHex);
        holder.setOnClickListener(R.id.tv_cancel, new DialogActionListener(dialog, 3));
        holder.setOnClickListener(R.id.tv_confirm, new ListSaveClickListener(this, holder, lists, dialog));
        // Registered last, after editingList exists, because ColorPickListener writes into it.
        colorDateAdapter.setOnItemClickListener(new ColorPickListener(this, colorDateAdapter, holder));
    }

    public boolean isNewList() {
        return originalList == null;
    }
}
