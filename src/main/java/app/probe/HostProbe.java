package app.probe;

import java.util.concurrent.TimeUnit;

import l8.j;
import r8.e$a;

/**
 * Sends a HEAD request to every host in p8.d_2.h.e and reports a single outcome through
 * ResultCallbackAdapter. With no hosts, it reports null immediately. Otherwise each host gets a
 * FirstResultGate sharing one ProbeCounter, a result object, a timeout task on ProbeRegistry's
 * executor and a ProbeCallback. The timeout task and the ProbeCallback share a one-element done
 * flag, and each one reports only if it finds the flag unset.
 */
public final class HostProbe implements r8.e.b_2<j8.b_2> {

    @Override
    public void a(final e$a callback) {
        // 包装回调
        final ResultCallbackAdapter listener = new ResultCallbackAdapter(callback);

        String[] configuredHosts = p8.d_2.h.e;
        // A null or empty host array reports null straight to the callback, and no request is
        // sent.
        if (configuredHosts == null || configuredHosts.length == 0) {
            listener.onResult(null);
        } else {
            // 复制主机列表
            String[] hosts = configuredHosts.clone();

            // 初始化计数器
            final ProbeRegistry.ProbeCounter counter = new ProbeRegistry.ProbeCounter();
            // total comes from a clone of the configured array, so it matches the number of hosts
            // the loop iterates.
            counter.total = hosts.length;
            counter.finished = 0;
            counter.done = false;

            for (String host : hosts) {
                // 创建针对该主机的结果网关
                final FirstResultGate gate = new FirstResultGate(counter, listener);

                // 初始化超时控制
                final boolean[] done = {false};
                // The same value is the timeout task's delay in seconds and the request's timeout
                // argument.
                int timeout = p8.d_2.h.f;

                // 创建结果对象
                final j8.b_2 item = new j8.b_2();
                item.i();

                // 设置超时任务
                ProbeRegistry.executor.schedule(new ProbeTimeoutTask(done, item, gate), timeout, TimeUnit.SECONDS);

                // 构建并发送HEAD请求
                j request = new j(host, "HEAD", null, null, timeout);
                // Sent after the timeout is scheduled. This path reports the item passed to its
                // callback, while the timeout path reports the item created above.
                new n8.h_2().d(request, true, null, new ProbeCallback(done, host, gate));
            }
        }
    }

}
