/*
 * Pager adapter for six fixed header cards. Each page is inflated on demand, with an icon resolved
 * from a theme attribute and a title taken from a string array by position. instantiateItem
 * returns the inflated view itself as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes that same object.
 */
package com.drasatro.zhiliao.feature.todo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import app.ui.StateDrawableUtil;
import app.ui.base.DensityUtils;

public class TodoHeaderVPAdapter extends PagerAdapter {
    /**
     * Indexes 0 to 5 line up with getCount; event_header_array must also hold at least six
     * strings, or instantiateItem throws ArrayIndexOutOfBoundsException.
     */
    public int[] headerIcons = new int[6];
    public String[] headerTitles;

    public TodoHeaderVPAdapter(Context context) {
        headerIcons[0] = StateDrawableUtil.getThemeResId(context, R.attr.theme_header_all);
        headerIcons[1] = StateDrawableUtil.getThemeResId(context, R.attr.theme_header_today);
        headerIcons[2] = StateDrawableUtil.getThemeResId(context, R.attr.theme_header_tomorrow);
        headerIcons[3] = StateDrawableUtil.getThemeResId(context, R.attr.theme_header_plan);
        headerIcons[4] = StateDrawableUtil.getThemeResId(context, R.attr.theme_header_log);
        headerIcons[5] = StateDrawableUtil.getThemeResId(context, R.attr.theme_header_anytime);
        headerTitles = context.getResources().getStringArray(R.array.event_header_array);
    }

    @Override
    public int getCount() {
        // Fixed at six to match headerIcons; it is not derived from the length of headerTitles.
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, then added to the container by hand below, as PagerAdapter
        // requires instantiateItem to do.
        @SuppressLint("InflateParams") final QMUIRelativeLayout root = (QMUIRelativeLayout) LayoutInflater
                .from(container.getContext()).inflate(R.layout.item_todo_header, null, false);

        // Despite their names, these values become the radius and shadow elevation: 12dp and 15dp
        // converted to pixels for the screen density, with shadow alpha 1.0.
        int paddingHor = DensityUtils.dp2px(container.getContext(), 12);
        int paddingVer = DensityUtils.dp2px(container.getContext(), 15);
        root.setRadiusAndShadow(paddingHor, paddingVer, 1.0F);

        root.setShadowColor(StateDrawableUtil.getSchemeColor(root.getContext()));

        container.addView(root);

        ImageView ivImg = root.findViewById(R.id.iv_img);
        ivImg.setImageResource(headerIcons[position]);

        TextView tvTag = root.findViewById(R.id.tv_tag);
        tvTag.setText(headerTitles[position]);

        TextView tvCount = root.findViewById(R.id.tv_count);
        // tv_count gets only its page position as a tag here and no text.
        tvCount.setTag(position);

        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
