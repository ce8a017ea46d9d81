/*
 * Handles a tap on the check mark of one page in the full-size image pager. It passes the page
 * position and picture to the owning adapter's onCheck callback and, when that returns 1, redraws
 * the mark from whether the picture's path is now in Selection.selectedPaths.
 */
package imageselect;

import android.view.View;
import android.widget.ImageView;

import com.drasatro.zhiliao.R;

import model.Image;

import selector.Selection;

public final class CheckBoxClickListener implements View.OnClickListener {

    public final ImagePagerAdapter owner;
    public final int position;
    public final Image item;
    public final ImageView imageView;


    public CheckBoxClickListener(ImagePagerAdapter adapter, int position, Image item, ImageView imageView) {
        this.owner = adapter;
        this.position = position;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // Any other return value leaves the icon unchanged. With no callback set, the tap does
            // nothing.
            if (owner.listener.onCheck(position, item) == 1)
                imageView.setImageResource(Selection.selectedPaths.contains(item.path)?R.drawable.ic_checked:R.drawable.ic_uncheck);
        }
    }
}
