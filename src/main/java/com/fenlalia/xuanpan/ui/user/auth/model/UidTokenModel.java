/*
 * Its data type is itself, so the reply's data parses directly into one holder of uid, token and
 * registFrom.
 */
package com.fenlalia.xuanpan.ui.user.auth.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录、绑定手机号返回的用户凭证
 */
@Getter
@Setter
public class UidTokenModel extends BaseApiResponse<UidTokenModel> {
    private String uid;
    private String token;
    /**
     * 注册来源
     */
    private String registFrom;
}
