/*
 * Describes one API call: the tag that InterfaceConfig turns into a URL, the BaseApiResponse
 * subclass expected back, the request parameters, and an int position. Setters return this, so a
 * call can be built in one chained expression.
 */
package com.fenlalia.xuanpan.other.znet;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestData implements Serializable {

    private InterfaceConfig.HttpHelperTag helperTag;//接口标识
    private Class<? extends BaseApiResponse> clz;//对象类
    /**
     * Null until addParam or setParams runs, so getParams on a request without parameters returns
     * null.
     */
    private Map<String,Object> params;//入参
    /**
     * Defaults to 0 when never set.
     */
    private int optPosition;//外部传入参数接口位置

    public RequestData(InterfaceConfig.HttpHelperTag helperTag, Class<? extends BaseApiResponse> clz) {
        this.helperTag = helperTag;
        this.clz = clz;
    }

    /**
     * Creates the HashMap on first use; a repeated key overwrites the earlier value, and the call
     * returns this for chaining.
     */
    public RequestData addParam(String str,Object o){
        if (params==null){
            params=new HashMap<>();
        }
        params.put(str,o);
        return this;
    }

    public int getOptPosition() {
        return optPosition;
    }

    public RequestData setOptPosition(int optPosition) {
        this.optPosition = optPosition;
        return this;
    }

    public InterfaceConfig.HttpHelperTag getHelperTag() {
        return helperTag;
    }

    public Class<? extends BaseApiResponse> getClz() {
        return clz;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Stores the given map in place of the current one, so entries added earlier by addParam are
     * dropped and later addParam calls write into this map.
     */
    public RequestData setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }
}
