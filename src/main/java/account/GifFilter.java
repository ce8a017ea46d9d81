package account;

import android.text.TextUtils;

/** Accepts non-empty paths that do not point to a GIF. */
public final class GifFilter implements ic.b_2 {
    @Override
    public final boolean a(String path) {
        // Lower-cases first, so ".GIF" is rejected too. Null and empty paths fail.
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
