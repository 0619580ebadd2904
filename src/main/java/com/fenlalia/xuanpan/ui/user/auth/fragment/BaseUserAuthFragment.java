/*
 * Shared base for the sign-in and phone-binding screens. It wires the optional phone field and
 * creates the auth and user-info presenters with itself as their view. After a successful bind it
 * fetches the user profile, and either profile callback sets isCalculation and then uploads any
 * birth records saved in the local database. With records present they go through the auth
 * presenter, and addBirthDataSuccess later clears the table and closes the activity; with none the
 * activity closes at once. Both exits post the same event-bus login intent and choose the activity
 * result from the host type and isCalculation.
 */
package com.fenlalia.xuanpan.ui.user.auth.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.widget.edittext.ClearEditText;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.BirthModel;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.ui.user.auth.model.UidTokenModel;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.ui.user.auth.presenter.UserAuthPresenter;
import com.fenlalia.xuanpan.ui.user.auth.presenter.UserInfoPresenter;
import com.fenlalia.xuanpan.ui.user.auth.view.UserAuthView;
import com.fenlalia.xuanpan.ui.user.auth.view.UserInfoView;
import com.fenlalia.xuanpan.utils.SqliteUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户身份信息 fragment
 */
public abstract class BaseUserAuthFragment extends BaseFragment implements UserAuthView, UserInfoView, TextWatcher {

    /**
     * Optional binding: a layout without this id leaves the field null, which is why initData
     * checks it before use.
     */
    @Nullable
    @BindView(R.id.cet_phone_number)
    ClearEditText cetPhoneNumber;
    /**
     * Both presenters are created in initData with this fragment as their view, so no presenter
     * call can be made before initData runs.
     */
    public UserAuthPresenter mUserAuthPresenter;
    public UserInfoPresenter mUserInfoPresenter;

    /**
     * Decides which result is set when the screen closes. The two profile callbacks set it just
     * before uploadBirthData, and addBirthDataSuccess reads it again later, so it must keep its
     * value until the upload reply arrives.
     */
    boolean isCalculation = false;

    @Override
    public void initData() {
        if (cetPhoneNumber != null) {
            BaseUtils.setTheFocus(cetPhoneNumber);
            cetPhoneNumber.addTextChangedListener(this);
        }
        mUserAuthPresenter = new UserAuthPresenter(this);
        mUserInfoPresenter = new UserInfoPresenter(this);

    }


    @Override

    public void sendMsg() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void wxLogin(UidTokenModel model) {

    }

    @Override
    public void mobLogin(UidTokenModel model) {

    }

    /**
     * Dismisses the progress dialog of the pending request so a failed call does not leave the
     * screen blocked.
     */
    @Override
    public void loadDataFail(int code, String msg) {
        showShortToast(msg);
        DialogUtils.dismiss();
    }

    @Override
    public void loadDataFail(String msg) {

    }

    @Override
    public void bindMobile(UidTokenModel model) {
        SystemOutTools.getInstance().logMessage("绑定成功:" + model);
        // A nonzero code is an error whose message is shown; only code 0 goes on to ask the info
        // presenter for the user's profile.
        if (model.getCode() != 0) {
            showShortToast(model.getMsg());
        } else {
            mUserInfoPresenter.getUserInfo();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void getUserInfo(UserInfoModel model) {
        // The flag is cleared first because uploadBirthData branches on it.
        isCalculation = false;
        uploadBirthData();
    }


    /**
     * Reads every row of the local birth table into one BirthModel per row, matching columns by
     * name. With rows present they are handed to the auth presenter and the screen waits for
     * addBirthDataSuccess; with an empty table it finishes now.
     */
    void uploadBirthData() {
        // 检测本地是否有数据
        Cursor cursor = SqliteUtils.getCursor(getContext());
        List<BirthModel> birthModels = new ArrayList<>();
        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
        // and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int nickNameIndex = cursor.getColumnIndex("nickName");
            int pathIndex = cursor.getColumnIndex("gender");
            int replyIndex = cursor.getColumnIndex("birthday");
            int remarkIndex = cursor.getColumnIndex("birthdayLunar");
            int relationIndex = cursor.getColumnIndex("relation");
            int addressIndex = cursor.getColumnIndex("address");
            int latitudeIndex = cursor.getColumnIndex("latitude");
            int longitudeIndex = cursor.getColumnIndex("longitude");
            int bTypeIndex = cursor.getColumnIndex("bType");

            String nickName = cursor.getString(nickNameIndex);
            String gender = cursor.getString(pathIndex);
            String bithday = cursor.getString(replyIndex);
            String bithdayLunar = cursor.getString(remarkIndex);
            String relation = cursor.getString(relationIndex);
            String address = cursor.getString(addressIndex);
            String latitude = cursor.getString(latitudeIndex);
            String longitude = cursor.getString(longitudeIndex);
            String bType = cursor.getString(bTypeIndex);
            // Arguments follow the BirthModel constructor's order, not the order the columns were
            // read above.
            BirthModel model = new BirthModel(bType, gender, bithday, bithdayLunar, longitude, latitude, address, nickName, relation);
            birthModels.add(model);
            cursor.moveToNext();
        }
        if (birthModels.size() > 0) {
            for (int i = 0; i < birthModels.size(); i++) {
                SystemOutTools.getInstance().logMessage("当前信息：" + birthModels.get(i).getNickName());
            }
            mUserAuthPresenter.uploadBirthData(birthModels);
        } else {
            // In the login activity the login event is posted in both cases, and only the
            // calculation case also sets RESULT_OK (-1) with login=true. Elsewhere only the
            // non-calculation case returns RESULT_OK with bindMoble=true.
            if (_mActivity instanceof LoginActivity) {
                if (isCalculation) {
                    Intent intent = new Intent("ACTION_EVENT_BUS_USER_LOGIN");
                    EventBus.getDefault().post(intent);
                    new Intent();
                    intent.putExtra("login", true);
                    getActivity().setResult(-1, intent);
                } else {
                    Intent intent = new Intent("ACTION_EVENT_BUS_USER_LOGIN");
                    EventBus.getDefault().post(intent);
                }
            } else {
                if (!isCalculation) {
                    Intent intent = new Intent();
                    intent.putExtra("bindMoble", true);
                    getActivity().setResult(-1, intent);
                }
            }
            // Runs for every empty-table case, so the host activity closes whichever result was
            // set.
            _mActivity.finish();
        }

    }

    @Override
    public void getUserInfoFromCalculation(UserInfoModel model) {
        // Same path as getUserInfo, but it marks the request as coming from a calculation, which
        // changes the result set on close.
        isCalculation = true;
        uploadBirthData();
    }

    @Override
    public void addBirthDataSuccess() {
        showShortToast("添加成功");
        // The uploaded rows are deleted so they are not sent again, then the screen closes under
        // the same result rules as the empty-table branch of uploadBirthData.
        SqliteUtils.deleteAll(getContext());
        if (_mActivity instanceof LoginActivity) {
            if (isCalculation) {
                Intent intent = new Intent("ACTION_EVENT_BUS_USER_LOGIN");
                EventBus.getDefault().post(intent);
                new Intent();
                intent.putExtra("login", true);
                getActivity().setResult(-1, intent);
            } else {
                Intent intent = new Intent("ACTION_EVENT_BUS_USER_LOGIN");
                EventBus.getDefault().post(intent);
            }
        } else {
            if (!isCalculation) {
                Intent intent = new Intent();
                intent.putExtra("bindMoble", true);
                getActivity().setResult(-1, intent);
            }
        }
        _mActivity.finish();
    }

}
