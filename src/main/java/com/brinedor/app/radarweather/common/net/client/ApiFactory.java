package com.brinedor.app.radarweather.common.net.client;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Builds the Retrofit services. Every endpoint carries an absolute URL, so the one OkHttp client
 * built here is where the REDIRECT_PROPERTY setting sends each request to a host and port of this
 * machine instead; unset, requests go where the code says.
 */
public class ApiFactory {

    /**
     * System property holding "host:port", e.g. "127.0.0.1:8089".
     */
    public static final String REDIRECT_PROPERTY = "radarweather.api.host";

    private static ApiFactory instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
            .build();

    public static synchronized ApiFactory get() {
        if (instance == null) {
            instance = new ApiFactory();
        }
        return instance;
    }

    /**
     * Services whose replies are JSON.
     */
    public <T> T create(String baseUrl, Class<T> service) {
        return build(baseUrl, GsonConverterFactory.create()).create(service);
    }

    /**
     * Services whose replies are the XML weather feed.
     */
    public <T> T createTurbo(String baseUrl, Class<T> service) {
        return build(baseUrl, SimpleXmlConverterFactory.createNonStrict()).create(service);
    }

    private Retrofit build(String baseUrl, Converter.Factory converter) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(converter).build();
    }

    private static Request redirect(Request request) {
        String target = System.getProperty(REDIRECT_PROPERTY);
        if (target == null || target.isEmpty()) {
            return request;
        }
        HttpUrl host = HttpUrl.get("http://" + target);
        HttpUrl url = request.url().newBuilder().scheme("http").host(host.host()).port(host.port()).build();
        return request.newBuilder().url(url).build();
    }
}
