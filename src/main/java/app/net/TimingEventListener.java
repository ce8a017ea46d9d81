package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.List;

import ta.c0_2;
import ta.d_2;
import ta.h_2;
import ta.n_2;
import ta.p_2;
import ta.q_2;
import ta.w_2;
import ta.y_2;

/**
 * Stores per-phase timestamps and byte counts in owner.stats; callbacks with empty bodies record
 * nothing.
 */
public final class TimingEventListener extends n_2
{
    public final HttpTask owner;

    public TimingEventListener(HttpTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void callStart(d_2 call)
    {

    }

    @Override
    public void connectionAcquired(d_2 call, h_2 connection)
    {

    }

    @Override
    public void connectionReleased(d_2 call, h_2 connection)
    {

    }

    @Override
    public void dnsStart(d_2 call, String domainName)
    {
        this.owner.stats.startTime = new Date();
    }

    @Override
    public void dnsEnd(d_2 call, String domainName, List<InetAddress> inetAddressList)
    {
        this.owner.stats.endTime = new Date();
    }

    @Override
    public void connectStart(d_2 call, InetSocketAddress inetSocketAddress, Proxy proxy)
    {
        this.owner.stats.createdTime = new Date();
        // An unresolved address leaves title and count as they were.
        if (inetSocketAddress!=null&&inetSocketAddress.getAddress() != null)
        {
            this.owner.stats.title = inetSocketAddress.getAddress().getHostAddress();
            this.owner.stats.count = inetSocketAddress.getPort();
        }
    }

    @Override
    public void secureConnectStart(d_2 call)
    {
        this.owner.stats.updatedTime = new Date();
    }

    @Override
    public void secureConnectEnd(d_2 call, p_2 handshake)
    {
        this.owner.stats.expireTime = new Date();
    }

    @Override
    public void connectEnd(d_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, w_2 protocol)
    {
        this.owner.stats.pausedTime = new Date();
    }

    @Override
    public void connectFailed(d_2 call, InetSocketAddress inetSocketAddress, Proxy proxy, w_2 protocol, IOException ioe)
    {
        // updatedTime is also set at TLS start, so after a failed connect it holds the failure
        // time.
        this.owner.stats.updatedTime = new Date();
    }

    @Override
    public void requestHeadersStart(d_2 call)
    {
        this.owner.stats.resumedTime = new Date();
    }

    @Override
    public void requestHeadersEnd(d_2 call, y_2 request)
    {
        // Counts characters of request.d's string form, not encoded bytes.
        long headerBytesCount = request.d.toString().length();

        this.owner.stats.foregroundTime = headerBytesCount;
    }

    @Override
    public void requestBodyStart(d_2 call)
    {

    }

    @Override
    public void requestBodyEnd(d_2 call, long bytesWritten)
    {
        this.owner.stats.firstSeenTime = new Date();
        this.owner.stats.backgroundTime = bytesWritten;
    }

    @Override
    public void requestFailed(d_2 call, IOException ioe)
    {
        // A failed request resets the body byte count to 0.
        this.owner.stats.backgroundTime = 0;
    }

    @Override
    public void responseHeadersStart(d_2 call)
    {
        this.owner.stats.lastSeenTime = new Date();
    }

    @Override
    public void responseHeadersEnd(d_2 call, c0_2 response)
    {
        long headerBytesCount = 0;
        q_2 headers = response.f;
        if (headers != null)
        {
            // Counts 2 per entry plus each string's length; for a = ["Host", "x.y"] that is 2*2 +
            // 4 + 3 = 11.
            long headersByteCount = headers.a.length * 2;
            for (int i = 0, size = headers.a.length; i < size; ++i)
            {
                headersByteCount += headers.a[i].length();
            }
            headerBytesCount = headersByteCount;
        }

        // A zero count leaves any earlier minTimestamp unchanged.
        if (headerBytesCount > 0)
        {
            this.owner.stats.minTimestamp = headerBytesCount;
        }
    }

    @Override
    public void responseBodyStart(d_2 call)
    {

    }

    @Override
    public void responseBodyEnd(d_2 call, long bytesRead)
    {
        this.owner.stats.syncedTime = new Date();
        this.owner.stats.maxTimestamp = bytesRead;
    }

    @Override
    public void responseFailed(d_2 call, IOException ioe)
    {
        // A failed response stamps syncedTime but leaves maxTimestamp unchanged.
        this.owner.stats.syncedTime = new Date();
    }

    @Override
    public void callEnd(d_2 call)
    {
        // finish runs on both success and failure, so stats are closed either way.
        this.owner.stats.finish();
    }

    @Override
    public void callFailed(d_2 call, IOException ioe)
    {
        this.owner.stats.finish();
    }
}
