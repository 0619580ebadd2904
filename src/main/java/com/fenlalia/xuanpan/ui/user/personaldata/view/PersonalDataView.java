package com.fenlalia.xuanpan.ui.user.personaldata.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

/**
 * 个人资料view
 */
public interface PersonalDataView extends BaseView {

    /**
     * 修改昵称
     */
    void setNickname();

    /**
     * 修改头像
     */
    void setHeadImg();

    /**
     * 修改性别
     */
    void setGender();

    /**
     * 修改地址
     */
    void setAddress();

    /**
     * 上传凭证
     */
    void upToken(String s);

}
