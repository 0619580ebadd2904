/*
 * Builds OkGo GET and POST requests and adapts each into an RxJava Observable whose body
 * JsonConvert parses into the requested type. Every public builder follows the same order: it
 * attaches parameters in its own encoding, applies the optional RequestConfig cache time, retry
 * count and cache mode, sets the converter, then adapts. The encodings are Base64 of URL-encoded
 * JSON in a query parameter, one JSON form field, one form field per map entry, multipart files,
 * or a raw JSON body. A private helper derives an MD5 digest from the URL path, a constant,
 * RequestCookie device fields and optional JSON.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenlalia.xuanpan.other.znet.RequestConfig;
import com.fenlalia.xuanpan.other.znet.RequestCookie;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

public class ServerApi {
    /**
     * Mixed into the getSum digest between the URL path and the cookie fields.
     */
    private final static String KEY = "dsst@2017";
    private final static String REQ_KAY = "reqkey";
    /**
     * Header name under which statistical sends the value from getRequestKey.
     */
    private final static String COOKIE = "Cookie";

    public static <T> Observable<T> getDataEncoding(@NonNull String url, Map<String, Object> paramsMap, Type type, RequestConfig config) throws UnsupportedEncodingException {
        StringBuilder tmpUrl = new StringBuilder(url);
        if (paramsMap != null) {
            // The map is serialized with complex map key serialization, URL-encoded as UTF-8, then
            // Base64-encoded without line breaks and appended by hand as the data query parameter.
            // For example, {"id":1} becomes %7B%22id%22%3A1%7D before the Base64 step. With no
            // map, the bare url is requested.
            tmpUrl.append("?data").append('=')
                    .append(Base64.encodeToString(URLEncoder.encode(new GsonBuilder().enableComplexMapKeySerialization().create().toJson(paramsMap),"UTF-8").getBytes(), Base64.NO_WRAP));
        }
        GetRequest<T> request = OkGo.get(tmpUrl.toString());
        if (config != null) {
            request.cacheTime(config.getCacheTime()).retryCount(config.getRetryCount()).cacheMode(config.getCacheMode());
        }
        // Taking a Type rather than a Class lets callers ask for generic results such as a list of
        // models.
        request.converter(new JsonConvert<T>(type));
        return request.adapt(new ObservableBody<T>());
    }

    public static <T> Observable<T> postDataEncoding(@NonNull String url, Map<String, Object> paramsMap, Class<T> clazz, RequestConfig config) throws UnsupportedEncodingException {
        PostRequest<T> request = OkGo.post(url);
        if (paramsMap != null) {
            // The whole map travels as a single form field named infos that holds the JSON, with
            // no further encoding.
            request.params("infos", new GsonBuilder().enableComplexMapKeySerialization().create().toJson(paramsMap));
        }
        if (config != null) {
            request.cacheTime(config.getCacheTime()).retryCount(config.getRetryCount()).cacheMode(config.getCacheMode());
        }
        request.converter(new JsonConvert<T>(clazz));
        return request.adapt(new ObservableBody<T>());
    }

    public static <T> Observable<T> getData(@NonNull String url, Map<String, Object> paramsMap, Type type, RequestConfig config) throws UnsupportedEncodingException {
        GetRequest<T> request = OkGo.get(url);
        // Uses the same encoding as getDataEncoding, but OkGo's params adds the query parameter
        // instead of string building.
        request.params("data",
                Base64.encodeToString(URLEncoder.encode(new GsonBuilder().enableComplexMapKeySerialization().create().toJson(paramsMap),"UTF-8").getBytes(),
                        Base64.NO_WRAP));
        if (config != null) {
            request.cacheTime(config.getCacheTime()).retryCount(config.getRetryCount()).cacheMode(config.getCacheMode());
        }
        request.converter(new JsonConvert<T>(type));
        return request.adapt(new ObservableBody<T>());
    }

    public static <T> Observable<T> postData(@NonNull String url, Map<String, Object> paramsMap, Class<T> clazz, RequestConfig config) {
        PostRequest<T> request = OkGo.post(url);
        if (paramsMap != null) {
            // Each entry becomes its own form field through String.valueOf, so a null value is
            // sent as the text null and nested objects as their toString.
            for (String key : paramsMap.keySet()) {
                request.params(key, String.valueOf(paramsMap.get(key)));
            }
        }
        if (config != null) {

            request.cacheTime(config.getCacheTime()).retryCount(config.getRetryCount()).cacheMode(config.getCacheMode());
        }
        request.converter(new JsonConvert<T>(clazz));
        return request.adapt(new ObservableBody<T>());
    }

    public static <T> Observable<T> postUpload(String url, Map<String, Object> paramsMap, Class<T> clazz, RequestConfig config) {
        PostRequest<T> request = OkGo.post(url);
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                Object val = paramsMap.get(key);
                // File values become multipart file parts. Every other value is stringified and
                // URL-encoded, so "a b" is sent as "a+b".
                if (val instanceof File) {
                    request.params(key, (File) val);
                } else {
                    String displayValue = null;
                    // UTF-8 is a standard charset every Java platform supports, so this catch only
                    // satisfies the checked exception.
                    try {
                        displayValue = URLEncoder.encode(String.valueOf(val), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    request.params(key, displayValue);
                }
            }
        }
        if (config != null) {
            request.cacheTime(config.getCacheTime()).retryCount(config.getRetryCount()).cacheMode(config.getCacheMode());
        }
        request.converter(new JsonConvert<T>(clazz));
        return request.adapt(new ObservableBody<T>());
    }

    /**
     * Posts the JSON as the raw request body. No RequestConfig is applied here, so OkGo's defaults
     * for caching and retries hold.
     */
    public static <T> Observable<T> statistical(String url, String json, Class<T> clazz) {
        PostRequest<T> request = OkGo.post(url);
        request.headers(COOKIE, getRequestKey(url, json)).upJson(json);
        request.converter(new JsonConvert<T>(clazz));
        return request.adapt(new ObservableBody<T>());
    }

    private static String getRequestKey(String url) {
        return getRequestKey(url, null);
    }

    private static String getRequestKey(String url, String json) {
        return "";
    }

    private static String getSum(String url, RequestCookie cookie, String json) {
        String hostUrl = url.substring(url.indexOf("//") + 2, url.length());
        String comPath = hostUrl.substring(hostUrl.indexOf("/"), hostUrl.length());
        StringBuilder builder = new StringBuilder();
        builder.append(comPath).append(KEY).append(cookie.getDevtype()).append(cookie.getOsver())
                .append(cookie.getMid()).append(String.valueOf(cookie.getTs()));

        if (!TextUtils.isEmpty(json)) {
            builder.append(json);
        }

        return EncryptUtils.encryptMD5ToString(builder.toString());
    }
}
