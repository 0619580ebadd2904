/* Stand-in for OkGo / okrx2 (not served by a registry): only the members this app calls, over OkHttp. */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

/** Adapts a built request into another form, e.g. an Rx Observable of its converted body. */
public interface CallAdapter<T, R> {
    R adapt(Request<T, ? extends Request> request);
}
