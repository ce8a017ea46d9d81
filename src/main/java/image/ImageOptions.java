/*
 * Supplies a Glide request option that crops a loaded image into a circle.
 */
package image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for the drawer header's avatar.
 */
public final class ImageOptions {
    /**
     * Crops the loaded image to a circle.
     */
    public static RequestOptions circle() {
        return RequestOptions.circleCropTransform();
    }
}
