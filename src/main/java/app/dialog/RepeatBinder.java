/*
 * Binds the repeat dialog: a header row for a custom rule, then six fixed choices from none to
 * yearly. repeatType picks the preselected row through one mapping, and a tapped row is turned
 * back into a type through its inverse, so the two switches must change together. Picking a fixed
 * row reports the type, an empty JSON string and the row text to the RepeatPickListener, then
 * closes. The header opens the custom repeat dialog instead.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.ui.StateDrawableUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Repeat;

import java.util.ArrayList;

/**
 * 日程重复
 */
public final class RepeatBinder extends DialogBinder {
    public final Context context;
    public final DialogHelper.RepeatPickListener callback;
    public final String repeatJson;
    public final int repeatType;

    public RepeatBinder(Context context, int repeatType, String repeatJson, DialogHelper.RepeatPickListener callback) {
        this.context = context;
        this.repeatType = repeatType;
        this.repeatJson = repeatJson;
        this.callback = callback;
    }

    @Override
    public final void bind(DialogViewHolder holder, final Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        holder.setText(R.id.tv_title, "重复");
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerView);
        ImageView iv_back = (ImageView) holder.findView(R.id.iv_back);
        StateDrawableUtil.tint(context, iv_back.getDrawable());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final CheckTextAdapter adapter = new CheckTextAdapter();
        recyclerView.setAdapter(adapter);
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkbox_text, null, false);
        final TextView tv = (TextView) view.findViewById(R.id.tv);
        view.findViewById(R.id.line).setVisibility(View.GONE);
        // The custom row is a header, so it sits above the six choices, and the positions used
        // below index only those choices.
        adapter.addHeaderView(view);
        tv.setText("自定义");

        ArrayList<String> datas = new ArrayList<String>();
        datas.add("无");
        datas.add("每天");
        datas.add("工作日（周一至周五）");
        datas.add("每周");
        datas.add("每月");
        datas.add("每年");
        adapter.setNewData(datas);
        // repeat type -> position in the list above
        switch (repeatType) {
            case 0:
                adapter.setSelectedPosition(0);
                break;
            case 1:
                adapter.setSelectedPosition(1);
                break;
            case 2:
                adapter.setSelectedPosition(3);
                break;
            case 3:
                adapter.setSelectedPosition(4);
                break;
            case 4:
                adapter.setSelectedPosition(5);
                break;
            // Type 5 is the weekday choice, stored at position 2, so the list order differs from
            // the type order; tapping position 2 gives back 5.
            case 5:
                adapter.setSelectedPosition(2);
                break;
            // Type 6 is custom: no fixed row is selected (-1), and the header is marked instead
            // and shows the rule parsed from repeatJson through Repeat.toString.
            case 6:
                adapter.setSelectedPosition(-1);
                tv.setSelected(true);
                Repeat repeat = (Repeat) new Gson().fromJson(repeatJson, Repeat.class);
                String text = repeat.toString();
                tv.setText("自定义" + text);
                break;
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Choosing a fixed row clears the custom header's mark first.
                tv.setSelected(false);
                adapter.setSelectedPosition(position);
                // position in the list -> repeat type
                int repeat;
                switch (position) {
                    case 2:
                        repeat = 5;
                        break;
                    case 1:
                        repeat = 1;
                        break;
                    case 3:
                        repeat = 2;
                        break;
                    case 4:
                        repeat = 3;
                        break;
                    case 5:
                        repeat = 4;
                        break;
                    // Position 0 and any unlisted position report type 0.
                    default:
                        repeat = 0;
                }

                String text = (String) adapter.getItem(position);
                DialogHelper.RepeatPickListener sc = callback;
                // Fixed rows report an empty JSON string together with the row's display text.
                sc.onRepeatPicked(repeat, "", text);
                dialog.dismiss();
            }
        });

        // The header's listener gets this binder, its label and this dialog, so the custom dialog
        // can read context and repeatJson.
        view.setOnClickListener(new RepeatCustomClick(this, tv, dialog));

        // The back icon only dismisses and reports nothing.
        iv_back.setOnClickListener(new DialogDismissClick(dialog));
    }
}
