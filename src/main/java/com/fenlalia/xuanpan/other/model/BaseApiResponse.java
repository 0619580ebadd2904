/*
 * Generic envelope for API replies that is filled by JSON binding: code, message and a typed data
 * payload.
 */
package com.fenlalia.xuanpan.other.model;

import java.io.Serializable;

/**
 * 接口返回的公共结构: {"code":0,"msg":"","data":...}
 * code 0 is success (ErrorMsg.SUCCESS_CODE); each response model extends this with its data type.
 */
public class BaseApiResponse<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only data has a setter. code and msg come only from deserialization.
     */
    public void setData(T data) {
        this.data = data;
    }
}
