package account;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideImageLoader implements m9.b_2 {
    @Override
    public final void j(Context context, String url, ImageView imageView) {
        // The request is bound to the passed context; only the url is set here.
        Glide.c(context).b(context).m(url).x(imageView);
    }
}
