/*
 * Streams a byte array as an OkHttp request body in chunks of at most 16384 bytes, flushing the
 * sink after each chunk so downstream sinks receive the data piece by piece rather than in one
 * write.
 */
package app.net;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody
{
    public final byte[] content;
    public final MediaType contentType;

    public ByteArrayRequestBody(MediaType type, byte[] content)
    {
        this.contentType = type;
        this.content = content;
    }

    @Override
    public long contentLength()
    {
        return content.length;
    }

    @Override
    public MediaType contentType()
    {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException
    {
        byte[] buf;
        // The chunk size only shrinks on the last pass, so 40000 bytes go out as 16384, 16384 and
        // 7232; an empty array writes nothing.
        int i = 16384;
        for (int ix = 0; ix < content.length; ix += i)
        {
            i = Math.min(i, content.length - ix);
            buf = Arrays.copyOfRange(content, ix, ix+i);
            RequestBody newBody = RequestBody.create(contentType, buf, 0, buf.length);
            newBody.writeTo(sink);
            // The flush after each chunk pushes buffered bytes on at once, so a wrapping
            // ProgressSink sees steady writes.
            sink.flush();
        }
    }
}
