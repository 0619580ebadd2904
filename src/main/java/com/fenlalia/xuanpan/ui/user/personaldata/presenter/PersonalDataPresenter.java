/*
 * Sends the personal-data edits and the token request to the server and routes each reply back to
 * the view. Each request method puts its arguments into a HashMap, adds an api_name (upToken does
 * not), and passes the map to RxRequest with a HttpHelperTag and this presenter as the callback.
 * onLoadDataSuccess later receives that same tag and uses it to pick which PersonalDataView method
 * to call. It calls the view only when isViewAttached accepts the response.
 */
package com.fenlalia.xuanpan.ui.user.personaldata.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.personaldata.view.PersonalDataView;

import java.util.HashMap;

/**
 * 个人资料Presenter
 */
public class PersonalDataPresenter extends BasePresenter<PersonalDataView> {

    public PersonalDataPresenter(PersonalDataView mvpView) {
        super(mvpView);
    }

    /**
     * The nickname is sent as given; nothing here trims it or checks for empty, so the caller must
     * validate it.
     */
    public void setNickname(String nickname) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api_name", "setnickname");
        params.put("nick_name",nickname);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.SET_NICKNAME, BaseApiResponse.class, this);
    }

    public void setHeadImg(String headimg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api_name", "setheadimg");
        params.put("headimg",headimg);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.SET_HEAD_IMG, BaseApiResponse.class, this);
    }

    public void setGender(String gender) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api_name", "setgender");
        params.put("gender",gender);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.SET_GENDER, BaseApiResponse.class, this);
    }

    /**
     * All three parts go out in one request; a null part is still put in the map under its key.
     */
    public void setAddress(String country, String province, String city) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api_name", "setaddress");
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.SET_ADDRESS, BaseApiResponse.class, this);
    }

    /**
     * Sends only type "1" as a string, with no api_name; the reply comes back under UP_TOKEN.
     */
    public void upToken() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(1));
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.UP_TOKEN, BaseApiResponse.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {

        // Tags with no case here fall to the default branch and are ignored, so a new request tag
        // also needs a case to reach the view.
        switch (tag) {
            case SET_NICKNAME:
                if (isViewAttached(response)) {
                    getMvpView().setNickname();
                }
                break;

            case SET_HEAD_IMG:
                if (isViewAttached(response)) {
                    getMvpView().setHeadImg();
                }
                break;

            case SET_GENDER:
                if (isViewAttached(response)) {
                    getMvpView().setGender();
                }
                break;
            case SET_ADDRESS:
                if (isViewAttached(response)) {
                    getMvpView().setAddress();
                }
                break;
            case UP_TOKEN:
                if (isViewAttached(response)) {
                    // The payload must be a String; any other type returned by getData makes this
                    // cast throw ClassCastException.
                    getMvpView().upToken((String) response.getData());
                }
                break;

            default:

                break;
        }
    }
}
