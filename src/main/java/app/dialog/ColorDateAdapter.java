/*
 * List adapter with two modes chosen by type: type 1 uses the simple text layout and labels each
 * row with the date that many days from today, while type 0 shows tinted color swatches with a
 * check on the selected one.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.drasatro.zhiliao.R;

import app.util.DrawableTint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ColorDateAdapter extends BaseQuickAdapter {

    public final int type;

    /**
     * Holds a different object per mode: this date formatter for type 1, or the selected hex
     * string for type 0, since convert casts it to String there.
     */
    public Serializable selected = (Serializable)new SimpleDateFormat("M月dd日 E");

    public ColorDateAdapter(int type) {
        super(type == 1? R.layout.item_dialog_simple_text :R.layout.item_color, null);
        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        switch (type) {
            case 0:
                String hex = (String) item;
                ImageView imageView = helper.getView(R.id.iv_color);
                int position = helper.getLayoutPosition();
                int resId=R.drawable.transparent;

                // Position 0 is a no-color cell: it never shows the check, and its tinted
                // background is replaced by shape_none.
                if (position > 0) {
                    imageView.setImageResource(hex.equals((String) selected) ? R.mipmap.ic_right_white : resId);
                    // Items carry the hex without '#', so "FF0000" becomes "#FF0000" here.
                    DrawableTint.tint(imageView.getBackground(), Color.parseColor("#" + hex));
                } else {
                    imageView.setImageResource(R.drawable.transparent);
                    Context context = imageView.getContext();
                    imageView.setBackground(context.getDrawable(R.drawable.shape_none));
                }
                break;

            default:
                Integer days = (Integer) item;
                Calendar calendar = Calendar.getInstance();
                // Offset from the current date; for example, 1 gives tomorrow, formatted as month,
                // day and weekday, while 0 is shown as "今天" instead.
                calendar.add(Calendar.DATE, days);
                // 判断是否为“今天”
                boolean isToday = days == 0;
                // 根据是否为“今天”来设置显示的文本
                String text = isToday ? "今天" : ((SimpleDateFormat)selected).format(calendar.getTime());

                helper.setText(R.id.tv, text);
        }

    }
}
