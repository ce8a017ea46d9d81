package imageselect;

import android.view.View;

import model.Folder;
import model.Image;

import ui.FolderSelectHandler;

/**
 * Switches the picture grid to the tapped folder and moves the highlight. The adapter's listener
 * must be a FolderSelectHandler, because it is cast to reach the fragment's popup, loader, image
 * list, grid adapter and title. The first row reloads every image through the loader, and any
 * other row fills the grid from that folder's own list.
 */
public final class FolderClickListener implements View.OnClickListener {

    public final FolderAdapter owner;
    public final int position;

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected does nothing.
        if (owner.selected != position) {
            if (owner.listener != null) {
                Folder folder = owner.folders.get(position);
                ((FolderSelectHandler) owner.listener).fragment.folderPopup.dismiss();
                // Row 0 is the all-images entry. It restarts loader 0 through the fragment's
                // callback rather than copying a folder's list.
                if (position == 0) {
                    // all images
                    ((FolderSelectHandler) owner.listener).fragment.getActivity().getSupportLoaderManager()
                            .restartLoader(0, null, ((FolderSelectHandler) owner.listener).fragment.loaderCallback);
                    ((FolderSelectHandler) owner.listener).fragment.titleView.setText(((FolderSelectHandler) owner.listener).fragment.config.allImagesText);
                } else {
                    ((FolderSelectHandler) owner.listener).fragment.images.clear();
                    // An empty Image goes first so that index 0 stays the camera slot, which the
                    // grid adapter renders as the camera tile when showCamera is set.
                    if (((FolderSelectHandler) owner.listener).fragment.config.needCamera) {
                        ((FolderSelectHandler) owner.listener).fragment.images.add(new Image());
                    }
                    ((FolderSelectHandler) owner.listener).fragment.images.addAll(folder.images);
                    ((FolderSelectHandler) owner.listener).fragment.imageAdapter.refresh();
                    ((FolderSelectHandler) owner.listener).fragment.titleView.setText(folder.name);
                }
            }
            // The highlight moves even when no listener is set, and notifyDataSetChanged rebinds
            // rows so the shading follows the new index.
            owner.selected = position;
            owner.notifyDataSetChanged();
        }
    }
}
