/* Stand-in for OkGo / okrx2 (not served by a registry): only the members this app calls, over OkHttp. */
package com.lzy.okgo.convert;

import okhttp3.Response;

/** Turns an HTTP response into the caller's type. */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
