/*
 * Updates the preview fragment each time a page is selected; scroll offsets and scroll state
 * changes are ignored.
 */
package imagepreview;

import androidx.viewpager.widget.ViewPager;

import com.drasatro.zhiliao.feature.event.preview.PreviewImageFragment;

/**
 * Keeps the fragment's current position and its "n/N" counter in step with the shown page.
 */
public final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    public final PreviewImageFragment fragment;

    public PreviewPageChangeListener(PreviewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The delete confirm acts on this position.
        fragment.position = position;
        // Positions start at zero, so selecting the third of five pages shows "3/5".
        fragment.mTvPosition.setText(String.format("%d/%d", position + 1, fragment.adapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
