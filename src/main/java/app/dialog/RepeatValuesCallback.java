/*
 * Receives the count and unit chosen in the repeat picker and writes them into the Repeat held by
 * RepeatConfirmListener. For a weekly repeat it also collects the selected weekday toggles into a
 * target string. The finished Repeat goes, as JSON and as text, to the option callback reached
 * through RepeatCustomCallback, and then both the outer dialog and the repeat dialog close.
 */
package app.dialog;

import android.text.TextUtils;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Repeat;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class RepeatValuesCallback implements DoubleRecyclerView.OnGetVluesByPosition {
    public final RepeatConfirmListener parent;

    @Override
    public final void values(Object o1, Object o2) {
        Integer frequency = (Integer) o1;
        String type = (String) o2;
        this.parent.repeat.setFrequency(frequency);
        int typeCode = -1;
        // The unit label is matched first by hash code and then by equals. The four labels map to
        // 1 to 4 in the same order RepeatDialog passes them to setData.
        switch (type.hashCode()) {
            case 22825:
                if (type.equals("天")) {
                    typeCode = 1;
                }
                break;
            case 21608:
                if (type.equals("周")) {
                    typeCode = 2;
                }
                break;
            case 26376:
                if (type.equals("月")) {
                    typeCode = 3;
                }
                break;
            case 24180:
                if (type.equals("年")) {
                    typeCode = 4;
                }
                break;
        }
        // unknown units fall back to daily repetition
        int repeatType;
        switch (typeCode) {
            case 2:
                repeatType = 2;
                break;
            case 3:
                repeatType = 3;
                break;
            case 4:
                repeatType = 4;
                break;
            default:
                repeatType = 1;
                break;
        }
        this.parent.repeat.setType(repeatType);
        // Only type 2 rewrites the target; other types keep whatever target the parsed JSON held.
        if (this.parent.repeat.getType() == 2) {
            DialogViewHolder holder = this.parent.holder;
            int[] weekIds = {R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3, R.id.tv_week_4, R.id.tv_week_5, R.id.tv_week_6};
            List<Boolean> weeks = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                weeks.add(Boolean.valueOf(holder.findView(weekIds[i]).isSelected()));
            }
            List<String> weeksString = new ArrayList<>();
            for (int i = 0; i < weeks.size(); i++) {
                if (weeks.get(i).booleanValue()) {
                    weeksString.add(String.valueOf(i));
                }
            }
            // Selected indexes are joined with commas, so tv_week_1 and tv_week_5 give "1,5". With
            // none selected, the target becomes "0".
            this.parent.repeat.setTarget(weeksString.size() == 0 ? "0" : TextUtils.join(",", weeksString));
        }
        RepeatConfirmListener confirmListener = this.parent;
        DialogHelper.DateCallback callback = confirmListener.repeatDialog.listener;
        Repeat result = confirmListener.repeat;
        // The listener must be a RepeatCustomCallback, or this cast throws ClassCastException.
        RepeatCustomCallback customCallback = (RepeatCustomCallback) callback;
        customCallback.outer.itemText.setSelected(true);
        DialogHelper.RepeatPickListener optionCallback = customCallback.outer.binder.callback;
        String json = new com.google.gson.Gson().toJson(result);
        String text = result.toString();
        // 6 is passed as the option code, together with the JSON and the Repeat's toString text.
        optionCallback.onRepeatPicked(6, json, text);
        // The dialog held by customCallback.outer closes first, then the repeat dialog itself.
        customCallback.outer.dialog.dismiss();
        this.parent.dialog.dismiss();
    }

    public RepeatValuesCallback(RepeatConfirmListener parent2) {
        this.parent = parent2;
    }
}
