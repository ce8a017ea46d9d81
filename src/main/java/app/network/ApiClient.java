/*
 * Builds the Retrofit ApiService used across the app. On its first call, getApi creates a shared
 * OkHttpClient with timeouts, retry and three interceptors for logging, body encryption and a JSON
 * Content-Type. It also creates a Gson whose number and string adapters tolerate empty strings and
 * nulls, and it caches the resulting Retrofit in static fields for later calls. getApiNoCache
 * instead builds a fresh Retrofit on every call over a default OkHttpClient and a plain Gson, so
 * its requests skip those interceptors and adapters.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * The backend's address: the system property zhiliao.baseUrl, else the server on this machine.
     */
    public static String baseUrl() {
        // The value must end with '/', or Retrofit.Builder.baseUrl throws when getApi first builds
        // the client.
        return System.getProperty("zhiliao.baseUrl", "http://127.0.0.1:8080/");
    }

    /**
     * Both fields are filled once by getApi and then reused. A client or Retrofit assigned here
     * beforehand is used instead of a newly built one.
     */
    public static OkHttpClient httpClient;
    public static Retrofit retrofit;

    /**
     * The base URL is read only when the Retrofit is first built, so later changes to the property
     * don't reach the cached instance. Each call still creates a new ApiService proxy, returned as
     * Object for callers to cast.
     */
    public static Object getApi() {
        if(ApiClient.retrofit == null) {
            if(ApiClient.httpClient == null) {
                // Each of these three settings is 15 seconds; the three interceptors are the only
                // ones, added in this order.
                ApiClient.httpClient = new OkHttpClient.Builder()
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .readTimeout(15L, TimeUnit.SECONDS)
                        .writeTimeout(15L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(new LoggingInterceptor())
                        .addInterceptor(new EncryptionInterceptor())
                        .addInterceptor(new JsonHeaderInterceptor())
                        .build();
            }
            // Each adapter instance serves both the primitive and the boxed form of its type, so
            // int and Integer fields alike accept numbers sent as strings.
            DoubleTypeAdapter doubleAdapter = new DoubleTypeAdapter();
            LongTypeAdapter longAdapter = new LongTypeAdapter();
            IntegerTypeAdapter integerAdapter = new IntegerTypeAdapter();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Double.TYPE, doubleAdapter).registerTypeAdapter(Double.class, doubleAdapter)
                    .registerTypeAdapter(Long.TYPE, longAdapter).registerTypeAdapter(Long.class, longAdapter)
                    .registerTypeAdapter(Integer.TYPE, integerAdapter).registerTypeAdapter(Integer.class, integerAdapter)
                    .registerTypeAdapter(String.class, new StringTypeAdapter())
                    .create();
            ApiClient.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(ApiClient.httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return ApiClient.retrofit.create(ApiService.class);
    }

    public static Object getApiNoCache() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
