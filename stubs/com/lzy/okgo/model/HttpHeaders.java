/* Stand-in for OkGo / okrx2 (not served by a registry): only the members this app calls, over OkHttp. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Request headers, in the order they are put. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
