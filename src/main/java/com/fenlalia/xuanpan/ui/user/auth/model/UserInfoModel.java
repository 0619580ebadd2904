/*
 * The user's profile. Its data type is itself, so a reply's data parses into one profile, and the
 * same object is kept locally as JSON.
 */
package com.fenlalia.xuanpan.ui.user.auth.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户信息；也以 JSON 存于本地 (UserAuthUtils)
 */
@Getter
@Setter
public class UserInfoModel extends BaseApiResponse<UserInfoModel> {
    private String nick_name;
    private String headimg;
    /**
     * "0" or "1", as PersonalDataFragment reads it
     */
    private String gender;
    private String country;
    private String province;
    private String city;
    private String mobile;
    /**
     * 1: 已绑定微信, 0: 未绑定
     */
    private int isWeixin;
}
