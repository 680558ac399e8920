/*
 * Hands out one shared ApiService using OkHttp (15 s connect, 30 s read) and Gson. The address is
 * read on every call, and the service is rebuilt only when it changes.
 */
package com.solvero.zgjt.api;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;

/**
 * The app's server. Its address is the setting "zgjt.server.url" (a system property), which
 * defaults to this machine.
 */
public class Retrofit {
    public static final String SERVER_URL_KEY = "zgjt.server.url";
    private static ApiService apiService;
    private static String baseUrl;

    /**
     * synchronized so concurrent calls cannot both build the service.
     */
    public static synchronized ApiService getApiService() {
        String url = System.getProperty(SERVER_URL_KEY, "http://127.0.0.1:8080/");
        // Callers still holding an older service keep its old host.
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(15, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
            apiService = new retrofit.Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }
}
