/*
 * Binds the picture grid. Position 0 can be a camera tile, and every other position is a picture
 * row. Taps on the camera tile or on a picture go to the shared ImageCallback. In multiple choice,
 * a tap on a row's check mark goes through CheckClickListener, which redraws the mark from
 * Selection.selectedPaths.
 */
package imageselect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.imagepicker.ImageSelector;

import com.drasatro.zhiliao.R;

import java.util.ArrayList;

import model.Image;

import recycler.MultiTypeAdapter;
import recycler.RecyclerHolder;

import selector.ImageCallback;
import selector.Selection;

public final class ImageGridAdapter extends MultiTypeAdapter<Image> {

    public ImageGridAdapter(FragmentActivity c, ArrayList a) {
        // Two layouts are given, the picture row and then the camera tile.
        super(c, a, R.layout.item_img_sel, R.layout.item_img_sel_take_photo);
        context = c;
    }

    public Context context;
    public ImageCallback listener;

    /**
     * Only decides whether position 0 is shown as the camera tile. The list itself must already
     * hold a placeholder there.
     */
    public boolean showCamera;
    public boolean multiSelect;

    @Override
    public int getItemType(int position) {
        // Only the first position can be the camera. With showCamera true, position 0 gives 1 and
        // position 3 gives 0. With showCamera false, every position gives 0.
        if(position != 0 || !showCamera) {
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * The camera tile forwards its tap. A picture row shows the image, forwards taps on it, and in
     * multiple choice shows its check mark, which toggles the selection.
     */
    @Override
    public void onBindData(RecyclerHolder holder, int position, Image item) {
        // The camera tile has no picture or check mark, so binding stops after wiring its tap.
        if (getItemType(position) == 1) {
            holder.itemView.setOnClickListener(new PhotoClickListener(this, position, item));
            return;
        }
        ImageView ivImage = holder.getView(R.id.ivImage);
        ImageSelector.getInstance().imageLoader.load(context, item.path, ivImage);
        ivImage.setOnClickListener(new PreviewClickListener(this, position, item));
        ImageView ivPhotoCheaked = holder.getView(R.id.ivPhotoCheaked);
        if (multiSelect) {
            ivPhotoCheaked.setVisibility(View.VISIBLE);
            // The icon is recomputed on every bind, so a recycled holder does not keep the mark of
            // the picture it showed before.
            holder.setIcon(Selection.selectedPaths.contains(item.path)?R.drawable.ic_checked:R.drawable.ic_uncheck);
            ivPhotoCheaked.setOnClickListener(new CheckClickListener(this, position, item, holder));
        } else {
            ivPhotoCheaked.setVisibility(View.GONE);
        }
    }
}
