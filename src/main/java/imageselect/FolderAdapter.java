package imageselect;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.drasatro.zhiliao.R;

import java.util.ArrayList;
import java.util.List;

import listadapter.SimpleListAdapter;

import model.Folder;

import selector.FolderCallback;

/**
 * selected starts at 0, the all-images entry. folders holds the list reference given to the
 * superclass.
 */
public final class FolderAdapter extends SimpleListAdapter<Folder> {
    public Context context;
    public FolderCallback listener;

    public List<Folder> folders;
    public int selected = 0;

    public FolderAdapter(FragmentActivity context, ArrayList folders) {
        super(context, folders, R.layout.item_img_sel_folder);
        this.context = context;
        this.folders = folders;
    }

}
