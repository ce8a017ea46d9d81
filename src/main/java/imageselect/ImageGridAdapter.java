package imageselect;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.drasatro.zhiliao.R;

import java.util.ArrayList;

import model.Image;

import recycler.MultiTypeAdapter;

import selector.ImageCallback;

public final class ImageGridAdapter extends MultiTypeAdapter<Image> {

    public ImageGridAdapter(FragmentActivity c, ArrayList a) {
        super(c, a, R.layout.item_img_sel, R.layout.item_img_sel_take_photo);
        context = c;
    }

    public Context context;
    public ImageCallback listener;

    public boolean showCamera;
    public boolean multiSelect;

    /**
     * Type 1, the camera tile, appears only at position 0 with showCamera set. Every other
     * position is an ordinary image of type 0.
     */
    @Override
    public int getItemType(int position) {
        if(position != 0 || !showCamera) {
            return 0;
        }else {
            return 1;
        }
    }
}
