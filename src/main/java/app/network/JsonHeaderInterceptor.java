package app.network;

import ta.c0_2;
import ta.s;
import ta.y_2;

/**
 * Every request passed on carries this JSON Content-Type value, whatever its body.
 */
public final class JsonHeaderInterceptor implements s {
    @Override
    public final c0_2 intercept(s.a_2 chain) {
        xa.f_2 realChain = (xa.f_2) chain;
        y_2.a_2 requestBuilder = new y_2.a_2(realChain.f);
        requestBuilder.b("Content-Type", "application/json;charset=UTF-8");
        return realChain.d(requestBuilder.a());
    }
}
