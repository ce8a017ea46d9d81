package glide.url;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Accepts only http and https Uris and forwards them as GlideUrl to the loader registered for that
 * type.
 */
public final class HttpUriLoader implements ModelLoader<Uri, InputStream> {
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        this.urlLoader = concreteLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        // The Uri is turned into a string, so any further parsing happens in GlideUrl.
        return this.urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        // A Uri with no scheme returns null here, which the set does not contain.
        return SCHEMES.contains(model.getScheme());
    }
}
