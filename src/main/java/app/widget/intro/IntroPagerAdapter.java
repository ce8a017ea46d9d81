/*
 * Supplies the intro pager with two fixed pages, inflating one layout per position from the
 * fragment's activity. Each page object is its own view, added to the container on creation and
 * removed on destroy.
 */
package app.widget.intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.appwidget.AppWidgetIntroFragment;

public final class IntroPagerAdapter extends PagerAdapter {

    public final AppWidgetIntroFragment fragment;

    public IntroPagerAdapter(final AppWidgetIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Fixed page count, matching the two indicators the page-change listener toggles.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Position 0 gets the first page layout and every other position the second. With a null
        // parent, the inflated root takes no layout params from the container before addView
        // attaches it.
        final View view = position == 0 ?
                LayoutInflater.from(fragment._mActivity)
                        .inflate(R.layout.layout_app_widget_page_1, null, false) :
                LayoutInflater.from(fragment._mActivity)
                        .inflate(R.layout.layout_app_widget_page_2, null, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        container.removeView((View) object);
    }

}
