/* Stand-in for OkGo / okrx2 (not served by a registry): only the members this app calls, over OkHttp. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url, HttpMethod.GET);
    }

    /** A request without a body, with another method than GET (HEAD, OPTIONS, TRACE). */
    public GetRequest(String url, HttpMethod method) {
        super(url, method);
    }
}
