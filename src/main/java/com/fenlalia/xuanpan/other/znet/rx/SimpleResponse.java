/*
 * Envelope for replies that carry only code and msg. toLzyResponse copies both into a new
 * LzyResponse and sets nothing else on it.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import java.io.Serializable;

/**
 * 没有data的简单返回结构, read for LzyResponse<Void> and then turned into one.
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;

    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
