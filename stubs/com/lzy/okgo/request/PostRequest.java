/* Stand-in for OkGo / okrx2 (not served by a registry): only the members this app calls, over OkHttp. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url, HttpMethod.POST);
    }

    protected PostRequest(String url, HttpMethod method) {
        super(url, method);
    }

    /** Sends the given JSON text as the body instead of the form parameters. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }
}
