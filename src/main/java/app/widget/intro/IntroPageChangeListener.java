/*
 * Keeps the intro's two page indicators in step with the pager: when a page is selected, only the
 * matching indicator view of the fragment is marked selected.
 */
package app.widget.intro;

import androidx.viewpager.widget.ViewPager;

import com.drasatro.zhiliao.appwidget.AppWidgetIntroFragment;

public final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {

    public final AppWidgetIntroFragment fragment;

    public IntroPageChangeListener(final AppWidgetIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    /**
     * Position 0 selects the first indicator and clears the second; position 1 does the reverse;
     * any other position clears both.
     */
    @Override
    public void onPageSelected(final int position) {
        fragment.mViewIndicator1.setSelected(position == 0);
        fragment.mViewIndicator2.setSelected(position == 1);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
