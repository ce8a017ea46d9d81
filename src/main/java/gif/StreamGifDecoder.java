/*
 * Glide asks handles first and calls decode only for sources it accepts. handles rejects every
 * source while DISABLE_ANIMATION is set, and otherwise accepts streams whose header the parsers
 * identify as GIF. decode then copies the stream into a byte array before delegating.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Decodes GIF streams by buffering the whole stream into a {@link ByteBuffer}
 * and handing it to a {@link ByteBufferGifDecoder}.
 */
public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    /**
     * Used only by handles to detect the image type; arrayPool supplies the scratch buffers that
     * detection borrows.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Declared as any ByteBuffer decoder, but the constructor accepts only a ByteBufferGifDecoder.
     */
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        // The option is FALSE when unset; when it is true, the && short-circuits and the header is
        // never read.
        return !options.get(GifOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height, Options options) throws IOException {
        byte[] data = inputStreamToBytes(source);
        if (data == null) {
            // A read failure gives null instead of throwing, so this decoder produces no resource.
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);

        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    private static byte[] inputStreamToBytes(InputStream is) {
        // The whole GIF is held in memory and read 16384 bytes at a time; a 40000-byte stream
        // fills chunks of 16384, 16384 and 7232 bytes when each read returns all it can.
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int nRead;
            byte[] data = new byte[bufferSize];
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            // The warning is logged only when the tag is loggable at WARN; the stream is not
            // closed here in either case.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ByteBufferGifDecoder gifDecoder,
                            ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }
}
