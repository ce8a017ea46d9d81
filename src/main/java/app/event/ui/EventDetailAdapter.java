/*
 * Binds rows for an event's detail lists in one of two modes fixed at construction: image
 * attachments (Enclosure) or notification records (Notification). The constructor picks the row
 * layout and convert picks the matching binding, so every item must match the mode or the cast
 * fails. Images load centre-cropped into a rounded, shadowed view. Notifications show title,
 * content, a reformatted date and a tinted read marker.
 */
package app.event.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Notification;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.log.Logger;
import app.ui.base.DensityUtils;
import app.util.DateFormats;
import app.util.DrawableTint;

public final class EventDetailAdapter extends BaseQuickAdapter {
    public final int viewType;//0图片 1通知记录

    public EventDetailAdapter(int viewType) {
        // Mode 1 uses the notification layout and any other value uses the image layout. The
        // adapter starts with null data, so items must be supplied later.
        super(viewType == 1 ? R.layout.item_notification : R.layout.item_event_image, null);
        this.viewType = viewType;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        switch (viewType) {
            case 0:
                Enclosure enc = (Enclosure) item;
                QMUIRadiusImageView2 iv = (QMUIRadiusImageView2) helper.getView(R.id.iv);
                // The 10dp corner radius is converted to pixels for the device density and is used
                // for both radius arguments.
                int corner = DensityUtils.dp2px(iv.getContext(), 10);
                iv.setRadiusAndShadow(corner, corner, 1.0F);
                iv.setShadowColor(0xffb9b9b9);
                Logger.debug("c", "neturl:" + enc.getNetUrl());
                // The local file first; the uploaded copy when the local one cannot be loaded.
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> drawable =
                        com.bumptech.glide.Glide
                                .with(iv.getContext())
                                .load(enc.getLocalUrl())
                                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop());
                drawable = drawable.error(com.bumptech.glide.Glide
                        .with(iv.getContext())
                        .load(enc.getNetUrl())
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()));
                drawable.into(iv);
                break;
            default:
                Notification notification = (Notification) item;
                helper.setText(R.id.tv_title, notification.getTitle());
                helper.setText(R.id.tv_content, notification.getContent());
                //格式化日期
                String date = notification.getCreateDate();
                // A stored date is parsed with the compact format and rewritten in the Chinese
                // date format. An empty or null date, or one that fails to parse, shows as empty
                // text instead of raw input.
                SimpleDateFormat dateParser = DateFormats.compactFormat;
                if (!TextUtils.isEmpty(date)) {
                    Date parse = null;
                    try {
                        parse = dateParser.parse(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (parse != null) {
                        date = DateFormats.chineseDateFormat.format(parse);
                    } else {
                        date = "";
                    }
                } else {
                    date = "";
                }
                helper.setText(R.id.tv_date, date);
                View viewPoint = helper.getView(R.id.view_pointer);
                // Read status 1 tints the marker color_E0E0E0 and any other value tints it
                // color_FF4A61. Both branches set a colour, so a reused row takes this item's
                // state.
                if (notification.getIsReaded() == 1) {
                    DrawableTint.tint(viewPoint.getBackground(), ContextCompat.getColor(viewPoint.getContext(), R.color.color_E0E0E0));
                } else {
                    DrawableTint.tint(viewPoint.getBackground(), ContextCompat.getColor(viewPoint.getContext(), R.color.color_FF4A61));
                }
        }
    }
}
