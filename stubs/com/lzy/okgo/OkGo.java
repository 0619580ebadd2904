/* Stand-in for OkGo / okrx2 (not served by a registry): only the members this app calls, over OkHttp. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Entry point: holds the OkHttpClient and builds requests. */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final int retryCount = 3;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** The client needs nothing of the application. */
    public OkGo init(Application app) {
        // The application is ignored here. OkGo's init keeps it as the library's context.
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PostRequest<T> put(String url) {
        return new Other<>(url, HttpMethod.PUT);
    }

    public static <T> PostRequest<T> delete(String url) {
        return new Other<>(url, HttpMethod.DELETE);
    }

    public static <T> PostRequest<T> patch(String url) {
        return new Other<>(url, HttpMethod.PATCH);
    }

    public static <T> GetRequest<T> head(String url) {
        return new GetRequest<>(url, HttpMethod.HEAD);
    }

    public static <T> GetRequest<T> options(String url) {
        return new GetRequest<>(url, HttpMethod.OPTIONS);
    }

    public static <T> GetRequest<T> trace(String url) {
        return new GetRequest<>(url, HttpMethod.TRACE);
    }

    /** A body request with another method than POST. */
    private static class Other<T> extends PostRequest<T> {
        Other(String url, HttpMethod method) {
            super(url, method);
        }
    }
}
