/*
 * Pages through pictures at full size. When the config needs a camera, the shared list holds a
 * placeholder at index 0, so page p shows list item p + 1. In multiple choice, each page gets a
 * check mark that reports to the callback and redraws itself, and tapping the picture forwards it
 * through PreviewPageClickListener.
 */
package imageselect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.imagepicker.ImageSelector;

import com.drasatro.zhiliao.R;

import java.util.ArrayList;
import java.util.List;

import model.Image;

import app.settings.ImagePickerConfig;

import selector.ImageCallback;
import app.image.ImageLoader;
import selector.Selection;

public final class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public ImagePickerConfig config;
    public ImageCallback listener;
    public List<Image> items;

    public ImagePagerAdapter(FragmentActivity c, ArrayList a, ImagePickerConfig config) {
        this.activity = c;
        this.items = a;
        this.config = config;
    }

    @Override
    public int getCount() {
        // The camera placeholder is skipped. For example, 10 list items with needCamera give 9
        // pages.
        return config.needCamera ? items.size() - 1 : items.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.item_pager_img_sel, null);

        final ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
        final ImageView ivPhotoCheaked = (ImageView) view.findViewById(R.id.ivPhotoCheaked);

        if (config.multiSelect) {
            ivPhotoCheaked.setVisibility(View.VISIBLE);
            // Page 0 maps to list index 1 when there is a camera slot. For example, page 4 shows
            // items[5].
            Image item = items.get(config.needCamera ? position + 1 : position);
            ivPhotoCheaked.setImageResource(Selection.selectedPaths.contains(item.path)?R.drawable.ic_checked:R.drawable.ic_uncheck);
            // The listener gets the page position, not the list index, while the item it carries
            // is already offset.
            ivPhotoCheaked.setOnClickListener(new CheckBoxClickListener(this, position, item, ivPhotoCheaked));
            // Taps on the picture are wired only in multiple choice. In single choice the image
            // takes no click listener.
            ivImage.setOnClickListener(new PreviewPageClickListener(this,position));
        } else {
            ivPhotoCheaked.setVisibility(View.GONE);
        }

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the page fills the pager in both
        // directions.
        container.addView(view, -1, -1);
        String path = items.get(config.needCamera ? position + 1 : position).path;
        ImageLoader loader = ImageSelector.getInstance().imageLoader;
        // Without a configured loader the page is still added, only without its picture.
        if (loader != null) {
            loader.load(activity, path, ivImage);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The key is the page view, so it can be removed directly.
        container.removeView((View) obj);
    }
}
