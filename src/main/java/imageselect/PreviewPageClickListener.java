package imageselect;

import android.view.View;

public final class PreviewPageClickListener implements View.OnClickListener {

    public final ImagePagerAdapter owner;
    public final int position;

    public PreviewPageClickListener(ImagePagerAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    /**
     * The image is looked up in owner.items at click time, past the camera slot as the adapter does.
     */
    @Override
    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onImageClick(position, owner.items.get(owner.config.needCamera ? position + 1 : position));
    }
}
