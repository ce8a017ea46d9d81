/*
 * Implements ImageLoader with Glide by loading url into imageView; Glide.with(context) ties the
 * request to that context's lifecycle.
 */
package account;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.image.ImageLoader;

public final class GlideImageLoader implements ImageLoader {
    @Override
    public final void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
