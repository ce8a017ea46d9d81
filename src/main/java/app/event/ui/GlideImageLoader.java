/*
 * Adapts the app's image loader interface to Glide, loading a path into an image view with Glide's
 * default options, tied to the given context.
 */
package app.event.ui;

import android.content.Context;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {
    /**
     * 图片加载
     */
    @Override
    public void load(Context context, String imagePath, ImageView imageView) {
        Glide.with(context).load(imagePath).into(imageView);
    }
}
