/*
 * Creates and updates birth records on the server for BirthRecordEditView. addBirth and setBirth
 * each build a parameter map with an "api_name" of addbirth or setbirth, the record's fields, and
 * for setBirth the id. They send it tagged ADD_BIRTH or SET_BIRTH and expect a plain
 * BaseApiResponse with no payload. onLoadDataSuccess maps each tag back to the matching view
 * callback, which receives no data. Any other tag falls through the switch.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.birthrecord.view.BirthRecordEditView;

import java.util.HashMap;
import java.util.Map;

public class BirthRecordEditPresenter extends BasePresenter<BirthRecordEditView> {

    public BirthRecordEditPresenter(BirthRecordEditView mvpView) {
        super(mvpView);
    }

    /**
     * 添加出生记录
     *
     * @param nickname      昵称
     * @param gender        性别
     * @param birthday      阳历出生日期
     * @param birthdayLunar 农历出生日期
     * @param relation      关系
     * @param address       地址
     * @param latitude      纬度
     * @param longitude     经度
     * @param type          1:阳历, 2:阴历
     */
    public void addBirth(String nickname, int gender, String birthday, String birthdayLunar,
                         String relation, String address, String latitude, String longitude, int type) {
        // All values, the int gender and type included, go into one map that RxRequest sends.
        Map<String, Object> params = new HashMap<>();
        params.put("api_name", "addbirth");
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("birthdayLunar", birthdayLunar);
        params.put("relation", relation);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // Type is an int here, 1 for solar and 2 for lunar, per the parameter docs.
        params.put("type", type);
        RxRequest rxRequest = new RxRequest();
        // BaseApiResponse is the expected response type, since only success matters to the view.
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.ADD_BIRTH, BaseApiResponse.class, this);
    }

    /**
     * 修改出生记录
     *
     * @param id            出生记录id
     * @param nickname      昵称
     * @param gender        性别
     * @param birthday      阳历出生日期
     * @param birthdayLunar 农历出生日期
     * @param relation      关系
     * @param address       地址
     * @param latitude      纬度
     * @param longitude     经度
     * @param type          1:阳历, 2:阴历
     */
    public void setBirth(String id, String nickname, int gender, String birthday, String birthdayLunar,
                         String relation, String address, String latitude, String longitude, int type) {
        Map<String, Object> params = new HashMap<>();
        // The parameters match addBirth's, plus the id that selects the record to change.
        params.put("api_name", "setbirth");
        params.put("id", id);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("birthdayLunar", birthdayLunar);
        params.put("relation", relation);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("type", type);
        RxRequest rxRequest = new RxRequest();
        // The SET_BIRTH tag routes this reply to setBirth() in onLoadDataSuccess.
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.SET_BIRTH, BaseApiResponse.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse data) {
        switch (tag) {
            case ADD_BIRTH:
                // The view is notified only while isViewAttached(data) holds.
                if (isViewAttached(data)) {
                    getMvpView().addBirth();
                }
                break;
            case SET_BIRTH:
                if (isViewAttached(data)) {
                    getMvpView().setBirth();
                }
                break;
        }
    }
}
