package app.network;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ob.a0_2;

import app.json.adapters.j;
import app.json.adapters.k_2;

import t7.q_2;

import ta.v_2;

/**
 * Lazily builds one shared client and service; callers cast getApi's result to ApiService.
 */
public final class ApiClient {
    public static v_2 httpClient;
    public static a0_2 retrofit;

    public static Object getApi() {
        if(ApiClient.retrofit == null) {
            if(ApiClient.httpClient == null) {
                v_2.a_2 clientBuilder = new v_2.a_2();
                // Cleared so only the three interceptors below are present, added in this order.
                ArrayList interceptors = clientBuilder.c;
                if(interceptors != null) {
                    interceptors.clear();
                }
                TimeUnit timeUnit = TimeUnit.SECONDS;
                ma.e.f(timeUnit, "unit");
                // Each of these three settings is 15 seconds.
                clientBuilder.x = ua.c_2.b(15L, timeUnit);
                clientBuilder.y = ua.c_2.b(15L, timeUnit);
                clientBuilder.z = ua.c_2.b(15L, timeUnit);
                clientBuilder.f = true;
                clientBuilder.c.add(new LoggingInterceptor());

                clientBuilder.c.add(new EncryptionInterceptor());

                clientBuilder.c.add(new JsonHeaderInterceptor());
                ApiClient.httpClient = new v_2(clientBuilder);
            }
            k_2 gsonBuilder = new k_2();
            // Registered for primitive and boxed types alike, so int and Integer fields both read
            // an empty string as 0.
            gsonBuilder.e.add(new q_2(Double.TYPE, Double.class, new DoubleTypeAdapter()));
            gsonBuilder.e.add(new q_2(Long.TYPE, Long.class, new LongTypeAdapter()));
            gsonBuilder.e.add(new q_2(Integer.TYPE, Integer.class, new IntegerTypeAdapter()));
            gsonBuilder.e.add(new q_2(String.class, String.class, new StringTypeAdapter()));
            if(ApiClient.retrofit == null) {
                a0_2.a_2 retrofitBuilder = new a0_2.a_2();
                retrofitBuilder.a();
                if(ApiClient.httpClient == null) {
                    throw new NullPointerException("client == null");
                }
                retrofitBuilder.b = ApiClient.httpClient;
                retrofitBuilder.d.add(new qb.a_2(gsonBuilder.a()));
                retrofitBuilder.e.add(new pb.j());
                ApiClient.retrofit = retrofitBuilder.b();
            }
        }
        return ApiClient.retrofit.b();
    }

    /**
     * Builds a new client and converter on every call, with none of the interceptors or type
     * adapters that getApi adds.
     */
    public static Object getApiNoCache() {
        a0_2.a_2 retrofitBuilder = new a0_2.a_2();
        retrofitBuilder.a();
        retrofitBuilder.b = new v_2();
        j gson = new k_2().a();
        retrofitBuilder.d.add(new qb.a_2(gson));
        retrofitBuilder.e.add(new pb.j());
        return retrofitBuilder.b().b();
    }
}
