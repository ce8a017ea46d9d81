/*
 * Supplies OkHttp's host lookup for one HttpTask, so a preset address on that task's request can
 * bypass normal resolution for its own host.
 */
package app.net;

import app.dns.DnsResolver;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public final class CustomDns implements Dns
{
    public final HttpTask client;

    public CustomDns(HttpTask client)
    {
        this.client = client;
    }

    // 目标主机有预设地址时直接返回该地址,否则交给解析器
    @Override
    public List<InetAddress> lookup(String hostname)
    {
        // The host match uses a case-sensitive equals, so a differently cased name falls through
        // to DnsResolver.
        if(client.request.address()!=null&&hostname.equals(client.request.host))
        {
            // Returning a one-entry list leaves OkHttp only that address to connect to.
            List<InetAddress> dnses = new ArrayList<>();
            dnses.add(client.request.address());
            return dnses;
        }
        else
        {
            return new DnsResolver().lookup(hostname);
        }
    }
}
