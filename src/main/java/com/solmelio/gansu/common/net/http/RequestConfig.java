/*
 * Pairs the base URL that HttpRequest puts before relative URLs with the OkHttp client that runs
 * every call, so interceptors on the client apply to all requests.
 */
package com.solmelio.gansu.common.net.http;

import okhttp3.OkHttpClient;

public class RequestConfig {
    private final String baseUrl;
    private final OkHttpClient client;

    public RequestConfig(String baseUrl, OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
