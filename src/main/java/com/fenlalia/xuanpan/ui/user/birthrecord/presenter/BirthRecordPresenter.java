/*
 * Loads the birth record list and deletes records for BirthRecordView. Each request carries an
 * InterfaceConfig tag, and onLoadDataSuccess switches on that tag. GET_BIRTH_LIST passes the list
 * to getBirthList, and DEL_BIRTH calls delBirth() without saying which record went.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;
import com.fenlalia.xuanpan.ui.user.birthrecord.view.BirthRecordView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BirthRecordPresenter extends BasePresenter<BirthRecordView> {

    public BirthRecordPresenter(BirthRecordView mvpView) {
        super(mvpView);
    }

    /**
     * 获取出生记录列表
     */
    public void getBirthList() {
        // The list request sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_BIRTH_LIST, BirthRecordModel.class, this);
    }

    /**
     * 删除出生记录
     *
     * @param id 出生记录id
     */
    public void delBirth(String id) {
        Map<String, Object> params = new HashMap<>();
        // Only the record id is sent for deletion.
        params.put("id", id);
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.DEL_BIRTH, BaseApiResponse.class, this);
    }


    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse data) {
        switch (tag) {
            case GET_BIRTH_LIST:
                if (isViewAttached(data)) {
                    // The cast is unchecked, and the list, even a null one, goes straight to the
                    // view.
                    List<BirthRecordModel> list = (List<BirthRecordModel>) data.getData();
                    getMvpView().getBirthList(list);
                }
                break;
            case DEL_BIRTH:
                if (isViewAttached(data)) {
                    // No id comes back with the reply, so the fragment pairs it with its oldest
                    // pending deletion.
                    getMvpView().delBirth();
                }
                break;
        }
    }
}
