/*
 * Builds the custom repeat dialog: a two-column picker of count and unit, seven weekday toggles,
 * and cancel and confirm buttons. bind registers the dialog in DialogHelper.dialogs and restores a
 * saved Repeat from repeatJson when one is given. It then hands one shared Repeat instance to
 * RepeatConfirmListener, which fills it from the picker and weekday views on confirm.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Repeat;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import app.callback.PageSelectedHandler;
import config.AppConfig;

import java.util.Arrays;

public final class RepeatDialog extends DialogBinder {
    public final String repeatJson;
    public final DialogHelper.DateCallback listener;

    @Override
    public final void bind(DialogViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
        DialogHelper.dialogs.add(dialog);
        holder.setText(R.id.tv_title, "自定义重复");
        DoubleRecyclerView doubleRecyclerView = (DoubleRecyclerView) holder.findView(R.id.doubleRecyclerView);
        doubleRecyclerView.setData(AppConfig.range(1, 1000), Arrays.asList("天", "周", "月", "年"));
        // An empty or null repeatJson gives a default Repeat and leaves the picker where setData
        // put it. Otherwise Gson parses the JSON into a Repeat.
        Repeat repeat = TextUtils.isEmpty(this.repeatJson) ? new Repeat() : (Repeat) new com.google.gson.Gson().fromJson(this.repeatJson, Repeat.class);
        if (!TextUtils.isEmpty(this.repeatJson)) {
            // Positions are one less than the stored values. For example, frequency 3 and type 2
            // scroll to positions 2 and 1: the third count and the second unit label.
            doubleRecyclerView.setScrollPosition(repeat.getFrequency() - 1, repeat.getType() - 1);
            if (repeat.getType() == 2) {
                // The target holds weekday indexes as text, and each toggle is selected if its
                // digit appears. For example, "1,3" selects tv_week_1 and tv_week_3.
                String weeks = repeat.getTarget() == null ? "" : repeat.getTarget();
                holder.findView(R.id.cl_week_container).setVisibility(View.VISIBLE);
                holder.setSelected(R.id.tv_week_0, weeks.contains("0"));
                holder.setSelected(R.id.tv_week_1, weeks.contains("1"));
                holder.setSelected(R.id.tv_week_2, weeks.contains("2"));
                holder.setSelected(R.id.tv_week_3, weeks.contains("3"));
                holder.setSelected(R.id.tv_week_4, weeks.contains("4"));
                holder.setSelected(R.id.tv_week_5, weeks.contains("5"));
                holder.setSelected(R.id.tv_week_6, weeks.contains("6"));
            }
        }
        doubleRecyclerView.setOnPageSelectedListener(new PageSelectedHandler(5, holder));
        DialogViewHolder dialogViewHolder = holder;
        int[] iArr = new int[7];
        iArr[0] = R.id.tv_week_0;
        iArr[1] = R.id.tv_week_1;
        iArr[2] = R.id.tv_week_2;
        iArr[3] = R.id.tv_week_3;
        iArr[4] = R.id.tv_week_4;
        iArr[5] = R.id.tv_week_5;
        iArr[6] = R.id.tv_week_6;
        // One ToggleSelectedListener instance serves all seven weekday views. Their selected state
        // is what RepeatValuesCallback later reads back.
        dialogViewHolder.setOnClickListeners(new ToggleSelectedListener(), iArr);
        holder.setOnClickListener(R.id.tv_cancel, new DialogActionListener(dialog, 2));
        holder.setOnClickListener(R.id.tv_ok, new RepeatConfirmListener(this, doubleRecyclerView, repeat, holder, dialog));
    }

    public RepeatDialog(String repeatJson2, RepeatCustomCallback listener2) {
        this.repeatJson = repeatJson2;
        this.listener = listener2;
    }
}
