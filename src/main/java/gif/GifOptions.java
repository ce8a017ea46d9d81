package gif;

/** Options read by the GIF decoders. */
public final class GifOptions {

    /** Preferred decode format for GIF frames; defaults to {@code PREFER_ARGB_8888}. */
    public static final g3.g_2<g3.b_2> DECODE_FORMAT =
            g3.g_2.a(g3.b_2.PREFER_ARGB_8888, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    /** When true, {@link StreamGifDecoder} declines to handle the source. */
    public static final g3.g_2<Boolean> DISABLE_ANIMATION =
            g3.g_2.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
