package glide.url;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import loader.ImageUrl;
import loader.LoaderFactory;

import options.LoadOptions;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps a java.net.URL in an ImageUrl and forwards it.
 */
public final class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<ImageUrl, InputStream> delegate;

    public static final class Factory implements LoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(ImageUrl.class, InputStream.class));
        }
    }

    public UrlLoader(ModelLoader<ImageUrl, InputStream> urlLoader) {
        this.delegate = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, LoadOptions options) {
        return this.delegate.buildLoadData(new ImageUrl(url), width, height, options);
    }

    /**
     * Accepts every URL. The delegate decides whether it can be fetched.
     */
    @Override
    public boolean handles(URL url) {
        return true;
    }
}
