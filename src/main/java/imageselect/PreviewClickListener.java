/*
 * Passes a tap on a grid picture, with its position and Image, to the grid adapter's
 * ImageCallback. The callback is the same one the camera tile's listener uses.
 */
package imageselect;

import android.view.View;

import model.Image;

public final class PreviewClickListener implements View.OnClickListener {

    public final ImageGridAdapter owner;
    public final int position;
    public final Image item;

    public PreviewClickListener(ImageGridAdapter owner, int position, Image item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the tap does nothing.
        if (owner.listener != null)
            owner.listener.onImageClick(position, item);
    }
}
