/*
 * Fetches a single birth record by id and hands it to BirthRecordDetailsView. getBirth sends the
 * request tagged GET_BIRTH and asks for a BirthRecordModel response. onLoadDataSuccess passes the
 * record on only when isViewAttached(data) holds and the payload is not null.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;
import com.fenlalia.xuanpan.ui.user.birthrecord.view.BirthRecordDetailsView;

import java.util.HashMap;
import java.util.Map;

public class BirthRecordDetailsPresenter extends BasePresenter<BirthRecordDetailsView> {

    public BirthRecordDetailsPresenter(BirthRecordDetailsView mvpView) {
        super(mvpView);
    }

    /**
     * 获取出生记录详细信息
     *
     * @param id 出生记录id
     */
    public void getBirth(String id) {
        Map<String, Object> params = new HashMap<>();
        // The server action is chosen by the "api_name" value sent with the id.
        params.put("api_name", "getbirth");
        params.put("id", id);
        RxRequest rxRequest = new RxRequest();
        // The GET_BIRTH tag is how onLoadDataSuccess recognizes this reply.
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_BIRTH, BirthRecordModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse data) {
        switch (tag) {
            case GET_BIRTH:
                if (isViewAttached(data)) {
                    BirthRecordModel birthRecordModel = (BirthRecordModel) data.getData();
                    // A null payload is dropped silently, and the view is not called.
                    if (birthRecordModel != null) {
                        getMvpView().getBirth(birthRecordModel);
                    }
                }
                break;
        }
    }
}
