package com.fenlalia.xuanpan.ui.user.birthrecord.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

/**
 * 添加、编辑出生记录 view
 */
public interface BirthRecordEditView extends BaseView {
    /**
     * 添加
     */
    void addBirth();

    /**
     * 设置
     */
    void setBirth();
}
