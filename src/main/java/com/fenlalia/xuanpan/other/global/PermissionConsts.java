package com.fenlalia.xuanpan.other.global;

/**
 * @describe 权限code
 */

public class PermissionConsts {

    /**
     * 存储卡
     */
    public final static  int PERMISSION_REQUEST_STORAGE = 0x65;

    /**
     * 电话
     */
    public final static  int PERMISSION_REQUEST_PHONE = 0x66;

    /**
     * 相册
     */
    public final static  int PERMISSION_REQUEST_GALLERY = 0x67;

    /**
     * 相机
     */
    public final static  int PERMISSION_REQUEST_CAMERA = 0x68;

    /**
     * 视频
     */
    public final static  int PERMISSION_REQUEST_CODE_VIDEO = 0x69;

}
