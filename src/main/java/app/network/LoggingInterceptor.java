package app.network;

import app.log.Logger;

import ta.c0_2;
import ta.d0_2;
import ta.s;
import ta.y_2;

/**
 * Logs the request URL and the response body that comes back from the chain.
 */
public final class LoggingInterceptor implements s {
    @Override
    public final c0_2 intercept(s.a_2 chain) {
        xa.f_2 realChain = (xa.f_2) chain;
        y_2 request = realChain.f;
        Logger.log("Network", "==================【start】==================");
        Logger.log("Network", "Request URL：<font color=\"#FFFFF\">" + request.b + "</font>");
        c0_2 response = realChain.d(request);
        d0_2 responseBody = response.g;
        eb.h_2 source = responseBody.source();
        source.a(Long.MAX_VALUE);
        // Logs from a clone so the buffered body stays unread for whoever consumes the returned
        // response.
        eb.e clone = source.i().clone();
        Logger.log("Network", "Response：<font color=\"#FFFFF\">" + clone.G() + "</font>");
        Logger.log("Network", "==================【end】==================");
        return response;
    }
}
