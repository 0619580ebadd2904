package com.fenlalia.xuanpan.ui.user.birthrecord.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;

import java.util.List;

/**
 * 出生记录 view
 */
public interface BirthRecordView extends BaseView {

    /**
     * 得到出生记录列表
     */
    void getBirthList(List<BirthRecordModel> list);

    /**
     * 删除出生记录
     */
    void delBirth();

}
