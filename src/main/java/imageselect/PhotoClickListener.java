/*
 * Passes a tap on the grid's camera tile, with its position and placeholder item, to the grid
 * adapter's ImageCallback. When no callback is set, the tap does nothing.
 */
package imageselect;

import android.view.View;

import model.Image;

public final class PhotoClickListener implements View.OnClickListener {

    public final ImageGridAdapter owner;
    public final int position;
    public final Image item;

    public PhotoClickListener(ImageGridAdapter adapter, int position, Image item) {
        this.owner = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The callback is shared with picture taps, so it must tell the camera tile apart by
        // position or item.
        if (owner.listener != null) {
            owner.listener.onImageClick(position, item);
        }
    }
}
