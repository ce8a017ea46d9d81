/*
 * Records the phases of one HttpTask's OkHttp call into that task's stats object as OkHttp fires
 * each event. DNS, connect, TLS, request and response moments are stored as Dates. Header and body
 * sizes go into numeric fields, and the connected address and port are also saved. OkHttp calls
 * either callEnd or callFailed at the end of a call, and both call stats.finish().
 */
package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class TimingEventListener extends EventListener
{
    public final HttpTask owner;

    public TimingEventListener(HttpTask owner)
    {
        this.owner = owner;
    }

    /**
     * callStart, connectionAcquired, connectionReleased, requestBodyStart and responseBodyStart
     * are left empty, so those phases leave no mark in stats.
     */
    @Override
    public void callStart(Call call)
    {

    }

    @Override
    public void connectionAcquired(Call call, Connection connection)
    {

    }

    @Override
    public void connectionReleased(Call call, Connection connection)
    {

    }

    @Override
    public void dnsStart(Call call, String domainName)
    {
        this.owner.stats.startTime = new Date();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList)
    {
        this.owner.stats.endTime = new Date();
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy)
    {
        // The connect start time is stored before the address check, so it is recorded even when
        // no resolved address is present.
        this.owner.stats.createdTime = new Date();
        if (inetSocketAddress!=null&&inetSocketAddress.getAddress() != null)
        {
            this.owner.stats.title = inetSocketAddress.getAddress().getHostAddress();
            this.owner.stats.count = inetSocketAddress.getPort();
        }
    }

    @Override
    public void secureConnectStart(Call call)
    {
        // updatedTime is also written by connectFailed, so a failed connect attempt overwrites the
        // TLS start time.
        this.owner.stats.updatedTime = new Date();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake)
    {
        this.owner.stats.expireTime = new Date();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol)
    {
        this.owner.stats.pausedTime = new Date();
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe)
    {
        this.owner.stats.updatedTime = new Date();
    }

    @Override
    public void requestHeadersStart(Call call)
    {
        // Marks when request headers begin to be sent.
        this.owner.stats.resumedTime = new Date();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request)
    {
        // Counts characters of the request headers' string form, not encoded bytes.
        long headerBytesCount = request.headers().toString().length();

        // The foregroundTime field receives a character count, not a time.
        this.owner.stats.foregroundTime = headerBytesCount;
    }

    @Override
    public void requestBodyStart(Call call)
    {

    }

    @Override
    public void requestBodyEnd(Call call, long bytesWritten)
    {
        this.owner.stats.firstSeenTime = new Date();
        // backgroundTime holds the request body size in bytes; requestFailed resets it to 0.
        this.owner.stats.backgroundTime = bytesWritten;
    }

    @Override
    public void requestFailed(Call call, IOException ioe)
    {
        this.owner.stats.backgroundTime = 0;
    }

    @Override
    public void responseHeadersStart(Call call)
    {
        // Marks when response headers begin to arrive.
        this.owner.stats.lastSeenTime = new Date();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response)
    {
        long headerBytesCount = 0;
        Headers headers = response.headers();
        if (headers != null)
        {
            // Counts 2 per name and per value plus each one's length; for "Host: x.y" that is 2*2 +
            // 4 + 3 = 11.
            headerBytesCount = headers.byteCount();
        }

        // Only a positive count is stored, so empty response headers leave minTimestamp as it was.
        if (headerBytesCount > 0)
        {
            this.owner.stats.minTimestamp = headerBytesCount;
        }
    }

    @Override
    public void responseBodyStart(Call call)
    {

    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead)
    {
        this.owner.stats.syncedTime = new Date();
        // maxTimestamp holds the number of response body bytes read.
        this.owner.stats.maxTimestamp = bytesRead;
    }

    @Override
    public void responseFailed(Call call, IOException ioe)
    {
        // syncedTime is set on failure too, so it marks the end of the response either way.
        this.owner.stats.syncedTime = new Date();
    }

    @Override
    public void callEnd(Call call)
    {
        // Both callEnd and callFailed finish stats, so every call's record is closed, whatever the
        // outcome.
        this.owner.stats.finish();
    }

    @Override
    public void callFailed(Call call, IOException ioe)
    {
        this.owner.stats.finish();
    }
}
