/*
 * Turns an ImageUrl model into Glide load data whose fetcher streams that url with a timeout taken
 * from the load options. Before building, it looks the url up in a ModelKeyCache, so equal urls
 * reuse the first stored ImageUrl instance; on a miss the url is added. All loaders built by one
 * Factory share that cache.
 */
package glide.url;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import fetcher.UrlStreamFetcher;

import loader.ImageUrl;
import loader.LoaderFactory;
import loader.ModelKeyCache;

import lru.BoundedCache;

import options.LoadOption;
import options.LoadOptions;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class HttpGlideUrlLoader implements ModelLoader<ImageUrl, InputStream> {

    public final ModelKeyCache<ImageUrl, ImageUrl> modelCache;
    /**
     * Options key read on every load; its value is passed to UrlStreamFetcher as the timeout.
     */
    public static final LoadOption<Integer> TIMEOUT = LoadOption.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public static final class Factory implements LoaderFactory<ImageUrl, InputStream> {
        /**
         * Created once per factory and handed to each loader it builds.
         */
        public final ModelKeyCache<ImageUrl, ImageUrl> cache = new ModelKeyCache<>();

        @Override
        public final ModelLoader<ImageUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(this.cache);
        }
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(ImageUrl model, int width, int height, LoadOptions options) {
        ImageUrl url = model;
        ModelKeyCache<ImageUrl, ImageUrl> cache = this.modelCache;
        // A null cache skips the lookup and uses the given url directly.
        if (cache != null) {
            // Look up a previously seen equal url, then return the key to the pool
            ModelKeyCache.Key key = ModelKeyCache.Key.obtain(url);
            BoundedCache lruCache = cache.cache;
            Object cached;
            synchronized (lruCache) {
                cached = lruCache.entries.get(key);
            }
            // The lookup key goes back to the shared pool before the result is used, so a fresh
            // key is obtained for insertion instead of reusing this one.
            ArrayDeque pool = ModelKeyCache.Key.POOL;
            synchronized (pool) {
                pool.offer(key);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            if (cachedUrl == null) {
                ModelKeyCache<ImageUrl, ImageUrl> currentCache = this.modelCache;
                ModelKeyCache.Key newKey = ModelKeyCache.Key.obtain(url);
                currentCache.cache.put(newKey, url);
            } else {
                url = cachedUrl;
            }
        }
        int intValue = options.get(TIMEOUT).intValue();
        return new ModelLoader.LoadData<>(url, new UrlStreamFetcher(url, intValue));
    }

    @Override
    public final boolean handles(ImageUrl model) {
        // Accepts every ImageUrl; there is no scheme check.
        return true;
    }

    public HttpGlideUrlLoader(ModelKeyCache<ImageUrl, ImageUrl> modelCache) {
        this.modelCache = modelCache;
    }
}
