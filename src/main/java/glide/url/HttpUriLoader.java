package glide.url;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import loader.ImageUrl;
import loader.LoaderFactory;

import options.LoadOptions;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Accepts only http and https Uris and forwards them as ImageUrl to the loader registered for that
 * type.
 */
public final class HttpUriLoader implements ModelLoader<Uri, InputStream> {
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader<ImageUrl, InputStream> urlLoader;

    public static final class Factory implements LoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader(multiFactory.build(ImageUrl.class, InputStream.class));
        }
    }

    public HttpUriLoader(ModelLoader<ImageUrl, InputStream> concreteLoader) {
        this.urlLoader = concreteLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, LoadOptions options) {
        // The Uri is turned into a string, so any further parsing happens in ImageUrl.
        return this.urlLoader.buildLoadData(new ImageUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        // A Uri with no scheme returns null here, which the set does not contain.
        return SCHEMES.contains(model.getScheme());
    }
}
