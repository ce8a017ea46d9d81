/*
 * Stand-in for the image picker library's image-loading hook, which no registry here serves: the
 * app hands the picker one loader (GlideImageLoader) and the picker's grid, folder list and preview
 * pages show every picture through it.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, String path, ImageView imageView);
}
