package com.fenlalia.xuanpan.ui.user.birthrecord.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;

/**
 * 出生记录详情view
 */
public interface BirthRecordDetailsView extends BaseView {

    /**
     * 得到详情
     */
    void getBirth(BirthRecordModel model);

}
