/*
 * Generic response envelope holding a status code, a message and a payload, with fields Gson fills
 * by name; JsonConvert treats code 0 as success.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import java.io.Serializable;

/**
* @说明: 封装一次性业务代码
*/

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 这里的结构，是根据自己具体的业务需求来定的
     */

    public int code;

    public String msg;

    public T data; // 数据

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
