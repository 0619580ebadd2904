/*
 * Per-request options with chained setters that return this; a new instance means no caching (OkGo
 * CacheMode.NO_CACHE), cacheTime 0 and retryCount 3.
 */
package com.fenlalia.xuanpan.other.znet;

import com.lzy.okgo.cache.CacheMode;

public class RequestConfig {

    private long cacheTime=0;//缓存实现,NO_CACHE  模式无效

    /**
     * The setter accepts any int; nothing here checks the range.
     */
    private int retryCount =3;
    private CacheMode cacheMode    = CacheMode.NO_CACHE;

    public RequestConfig() {
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public RequestConfig setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public RequestConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public RequestConfig setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }
}
