package app.net;

import java.io.IOException;
import java.util.Arrays;

import eb.g_2;
import ta.b0_2;
import ta.t_2;

public final class ByteArrayRequestBody extends b0_2
{
    public final byte[] content;
    public final t_2 contentType;

    public ByteArrayRequestBody(t_2 type, byte[] content)
    {
        this.contentType = type;
        this.content = content;
    }

    @Override
    public long a()
    {
        return content.length;
    }

    @Override
    public t_2 b()
    {
        return contentType;
    }

    @Override
    public void c(g_2 sink) throws IOException
    {
        byte[] buf;
        // Writes in chunks of at most 16384 bytes, flushing after each; 40000 bytes goes out as
        // 16384, 16384, 7232. Empty content writes nothing.
        int i = 16384;
        for (int ix = 0; ix < content.length; ix += i)
        {
            i = Math.min(i, content.length - ix);
            buf = Arrays.copyOfRange(content, ix, ix+i);
            b0_2.a_2 creator = b0_2.a;
            b0_2 newBody = creator.a(buf, contentType, 0, buf.length);
            newBody.c(sink);
            sink.flush();
        }
    }
}
