package account;

import android.text.TextUtils;

import compress.CompressionPredicate;

/** Accepts non-empty paths that do not point to a GIF. */
public final class GifFilter implements CompressionPredicate {
    @Override
    public final boolean apply(String path) {
        // Lower-cases first, so ".GIF" is rejected too. Null and empty paths fail.
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
