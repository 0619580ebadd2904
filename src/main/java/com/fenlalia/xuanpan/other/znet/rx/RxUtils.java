/*
 * Builds OkGo requests for any HTTP method and returns them as RxJava Observables whose items are
 * the parsed bodies. The shorter overloads fill missing params, headers, Type or Class with null,
 * and all of them end in the six-argument request. That method picks a JsonConvert built from the
 * Type first, then from the Class, then from the no-argument constructor.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class RxUtils {


    public static <T> Observable<T> request(HttpMethod method, String url, Type type) {
        return request(method, url, type, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Type type, HttpParams params) {
        return request(method, url, type, params, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Type type, HttpParams params, HttpHeaders headers) {
        return request(method, url, type, null, params, headers);
    }

    /**
     * Class overloads suit plain bean classes; generic targets such as List<Foo> need the Type
     * overloads.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> tClass) {
        return request(method, url, tClass, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> tClass, HttpParams params) {
        return request(method, url, tClass, params, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> tClass, HttpParams params, HttpHeaders headers) {
        return request(method, url, null, tClass, params, headers);
    }


    public static <T> Observable<T> request(HttpMethod method, String url, Type type, Class<T> tClass, HttpParams params, HttpHeaders headers) {
        Request request;
        switch (method) {
            case GET:
            // default shares the GET branch, so any method without its own case becomes a GET.
            default:
                request = OkGo.get(url);
                break;
            case POST:
                request = OkGo.post(url);
                break;
            case PUT:
                request = OkGo.put(url);
                break;
            case DELETE:
                request = OkGo.delete(url);
                break;
            case HEAD:
                request = OkGo.head(url);
                break;
            case OPTIONS:
                request = OkGo.options(url);
                break;
            case PATCH:
                request = OkGo.patch(url);
                break;
            case TRACE:
                request = OkGo.trace(url);
                break;
        }
        //添加请求头和请求参数
        request.headers(headers);
        request.params(params);
        if (type != null)
            //当type 不为null时优先处理type
            request.converter(new JsonConvert<>(type));
        else if (tClass != null) {
            //当tClass不为null时其次，此类应该为bean类
            request.converter(new JsonConvert<>(tClass));
        } else {
            //当全部都为null时，由JsonConvert自行匹配泛型类型
            request.converter(new JsonConvert<T>());
        }
        // ObservableBody makes the Observable emit the converted body rather than the full
        // response; the cast is unchecked.
        return (Observable<T>) request.adapt(new ObservableBody());
    }

}
