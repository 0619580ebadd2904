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

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
