/*
 * Lists picture folders in a popup, one row per folder. Each row shows the folder name and picture
 * count plus a thumbnail of the folder's first picture. The row at index selected is shaded, and
 * every row gets a FolderClickListener bound to its position, which switches the grid and moves
 * that index.
 */
package imageselect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.imagepicker.ImageSelector;

import com.drasatro.zhiliao.R;

import java.util.ArrayList;
import java.util.List;

import listadapter.SimpleListAdapter;

import model.Folder;

import selector.FolderCallback;

public final class FolderAdapter extends SimpleListAdapter<Folder> {
    public Context context;
    public FolderCallback listener;

    /**
     * Kept alongside the list passed to the base class so click listeners can look up a folder by
     * row position.
     */
    public List<Folder> folders;
    /**
     * Index of the highlighted row. It starts at 0, which the click listener treats as the
     * all-images entry.
     */
    public int selected = 0;

    public FolderAdapter(FragmentActivity context, ArrayList folders) {
        super(context, folders, R.layout.item_img_sel_folder);
        this.context = context;
        this.folders = folders;
    }

    /**
     * A row shows the folder's first picture and its name, highlighted when selected; a tap
     * switches the grid to it.
     */
    @Override
    public void onBindData(View view, int position, Folder item) {
        ImageView ivFolder = (ImageView) view.findViewById(R.id.ivFolder);
        TextView tvFolderName = (TextView) view.findViewById(R.id.tvFolderName);
        // For example, a folder named Camera holding 12 pictures shows "Camera(12)".
        tvFolderName.setText(item.name + "(" + item.images.size() + ")");
        // An empty folder has no first picture, so its thumbnail is not loaded.
        if (!item.images.isEmpty()) {
            ImageSelector.getInstance().imageLoader.load(context, item.images.get(0).path, ivFolder);
        }
        // 0 is a fully transparent color, so unselected rows show no shading.
        view.setBackgroundColor(selected == position ? ContextCompat.getColor(context, R.color.color_E0E0E0) : 0);
        view.setOnClickListener(new FolderClickListener(this, position));
    }
}
