package app.event.ui;

import android.text.TextUtils;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Notification;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.text.SimpleDateFormat;
import java.util.Date;

import log.Logger;
import ui.DensityUtils;
import app.util.DateFormats;
import app.util.DrawableTint;

/**
 * viewType 0 binds enclosure images and 1 binds notifications; the layout is picked the same way.
 */
public final class EventDetailAdapter extends f4.c_2 {
    public final int viewType;//0图片 1通知记录

    public EventDetailAdapter(int viewType) {
        super(viewType == 1 ? R.layout.item_notification : R.layout.item_event_image, null);
        this.viewType = viewType;
    }

    @Override
    public void p(f4.g_2 helper, Object item) {
        switch (viewType) {
            case 0:
                Enclosure enc = (Enclosure) item;
                QMUIRadiusImageView2 iv = (QMUIRadiusImageView2) helper.t(R.id.iv);
                // Converts a 10dp corner radius to pixels for the screen density, e.g. 30px at
                // density 3.
                int corner = DensityUtils.dpToPx(iv.getContext(), 10);
                iv.c.l(corner, corner, 1.0F);
                iv.setShadowColor(0xffb9b9b9);
                Logger.debug("c", "neturl:" + enc.getNetUrl());
                com.bumptech.glide.g_2 drawable =
                        com.bumptech.glide.b_2
                                .e(iv.getContext())
                                .m(enc.getLocalUrl())
                                .t(new z3.f_2().i());
                drawable.H = com.bumptech.glide.b_2
                        .e(iv.getContext())
                        .m(enc.getNetUrl())
                        .t(new z3.f_2().i());
                drawable.x(iv);
                break;
            default:
                Notification notification = (Notification) item;
                helper.v(R.id.tv_title, notification.getTitle());
                helper.v(R.id.tv_content, notification.getContent());
                //格式化日期
                String date = notification.getCreateDate();
                SimpleDateFormat dateParser = DateFormats.PARSE_FORMAT;
                if (!TextUtils.isEmpty(date)) {
                    Date parse = null;
                    try {
                        parse = dateParser.parse(date);
                    } catch (Exception e) {
                        // A parse failure is only logged; parse stays null and is handled below.
                        e.printStackTrace();
                    }
                    if (parse != null) {
                        date = DateFormats.DISPLAY_FORMAT.format(parse);
                    } else {
                        date = "";
                    }
                } else {
                    date = "";
                }
                helper.v(R.id.tv_date, date);
                View viewPoint = helper.t(R.id.view_pointer);
                // Read notifications get the grey dot tint; any value other than 1 counts as
                // unread and gets the red tint.
                if (notification.getIsReaded() == 1) {
                    DrawableTint.tint(viewPoint.getBackground(), w.b_2.b(viewPoint.getContext(), R.color.color_E0E0E0));
                } else {
                    DrawableTint.tint(viewPoint.getBackground(), w.b_2.b(viewPoint.getContext(), R.color.color_FF4A61));
                }
        }
    }
}
