/*
 * Supplies ViewPager pages for a list of enclosures. Each page is a full-size ImageView filled by
 * Glide, added to the container when it is created and removed when it is destroyed. The list is
 * held by reference, so DeleteConfirmListener reads the shown enclosure from it by position.
 */
package imagepreview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.drasatro.zhiliao.data.model.Enclosure;

import java.util.List;

/**
 * One page per enclosure. Each page loads the local file, and the network copy when the local file
 * cannot be loaded.
 */
public final class EnclosurePagerAdapter extends PagerAdapter {

    /**
     * Held as given, not copied; when its contents change, the pager must be notified or rebuilt.
     */
    public final List<Enclosure> enclosures;

    public EnclosurePagerAdapter(List<Enclosure> enclosures) {
        this.enclosures = enclosures;
    }

    @Override
    public int getCount() {
        return enclosures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // PagerAdapter leaves adding the page to the adapter, so the view is attached here before
        // it is returned.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Enclosure enclosure = enclosures.get(position);
        // error() starts the network load only if the local file fails to load, so a page shows at
        // most one of the two.
        Glide.with(context)
                .load(enclosure.getLocalUrl())
                .error(Glide.with(context).load(enclosure.getNetUrl()))
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
