/*
 * Read-only holder of the device type, OS version, device id and timestamp. It has no setters or
 * constructor arguments, so its fields are set only by reflection-based binding.
 */
package com.fenlalia.xuanpan.other.znet;

/**
 * 请求签名用的设备信息: device type, OS version, device id and timestamp.
 */
public class RequestCookie {
    private String devtype;
    private String osver;
    private String mid;
    private long ts;

    public String getDevtype() {
        return devtype;
    }

    public String getOsver() {
        return osver;
    }

    public String getMid() {
        return mid;
    }

    public long getTs() {
        return ts;
    }
}
