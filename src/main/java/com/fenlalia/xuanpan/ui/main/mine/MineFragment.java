/*
 * Shows the profile tab: a header with avatar, nickname and user id, a message icon with an unread
 * badge, and entries that open account screens. The header is drawn from stored user info or from
 * placeholders, chosen by login state in initData and again when an EventBus Intent reports login,
 * logout or changed data. User info replies redraw the header. Unread counts are requested in
 * initData and each time the tab becomes visible while logged in, and they toggle the badge. The
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.fenlalia.xuanpan.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.allen.library.SuperTextView;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.message.MessageActivity;
import com.fenlalia.xuanpan.ui.message.model.MessageUnReadCountModel;
import com.fenlalia.xuanpan.ui.message.presenter.MessageUnReadCountPresenter;
import com.fenlalia.xuanpan.ui.message.view.MessageUnReadCountView;
import com.fenlalia.xuanpan.ui.setting.SettingActivity;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.ui.user.auth.presenter.UserInfoPresenter;
import com.fenlalia.xuanpan.ui.user.auth.view.UserInfoView;
import com.fenlalia.xuanpan.ui.user.birthrecord.BirthRecordActivity;
import com.fenlalia.xuanpan.ui.user.calculation.CalculationActivity;
import com.fenlalia.xuanpan.ui.user.help.HelpActivity;
import com.fenlalia.xuanpan.ui.user.namecollection.NameCollectionActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderActivity;
import com.fenlalia.xuanpan.ui.user.personaldata.PersonalDataActivity;
import com.fenlalia.xuanpan.ui.user.vouchers.VouchersActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the presenter callbacks implemented here, only getUserInfo and unReadCount act; the others
 * have empty bodies.
 */
public class MineFragment extends BaseFragment implements UserInfoView, MessageUnReadCountView {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_user_id)
    TextView tvUserID;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_measure)
    LinearLayout llMeasure;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.iv_decoration_divider)
    ImageView ivDecorationDivider;
    @BindView(R.id.stv_vouchers)
    SuperTextView stvVouchers;
    @BindView(R.id.stv_birth_record)
    SuperTextView stvBirthRecord;
    @BindView(R.id.stv_name_collection)
    SuperTextView stvNameCollection;
    /**
     * Has no binding annotation. initData looks it up from mRootView, so it stays null until then.
     */
    BGABadgeImageView ivMessage;
    private UserInfoModel mUserInfoModel;
    private UserInfoPresenter mUserInfoPresenter;
    private MessageUnReadCountPresenter mMessageUnReadCountPresenter;

    public static MineFragment newInstance() {
        final Bundle args = new Bundle();
        final MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, so login events still arrive while the tab is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        ivMessage = mRootView.findViewById(R.id.iv_message);
        // The badge starts hidden and is shown only after an unread count above zero arrives.
        ivMessage.hiddenBadge();
        mUserInfoPresenter = new UserInfoPresenter(this);
        mMessageUnReadCountPresenter = new MessageUnReadCountPresenter(this);
        // When logged in, the header is drawn at once from stored info while the two requests run,
        // and it is drawn again when user info arrives.
        if (whetherLogin()) {
            mUserInfoPresenter.getUserInfo();
            mMessageUnReadCountPresenter.unReadCount();
            setLoginData();
        } else {
            setNoLoginData();
        }
    }

    @OnClick({R.id.iv_avatar, R.id.stv_vouchers, R.id.ll_order, R.id.stv_birth_record, R.id.ll_measure, R.id.ll_help, R.id.iv_setting, R.id.stv_name_collection, R.id.tv_nickname, R.id.iv_message})
    public void onViewClicked(View view) {
        // Clicks have already passed the binding's debouncing listener; this adds a filter keyed
        // on the clicked view's id.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_avatar:
                toPageWhetherTheLogin(PersonalDataActivity.class);
                break;
            case R.id.stv_vouchers:
                toPageWhetherTheLogin(VouchersActivity.class);
                break;
            case R.id.ll_order:
                toPageWhetherTheLogin(OrderActivity.class);
                break;
            case R.id.stv_birth_record:
                // Birth records is the only entry here that opens without going through
                // toPageWhetherTheLogin.
                BirthRecordActivity.start(getContext(), false);
                break;
            case R.id.ll_measure:
                toPageWhetherTheLogin(CalculationActivity.class);
                break;
            case R.id.ll_help:
                toPageWhetherTheLogin(HelpActivity.class);
                break;
            case R.id.iv_setting:
                toPageWhetherTheLogin(SettingActivity.class);
                break;
            case R.id.stv_name_collection:
                toPageWhetherTheLogin(NameCollectionActivity.class);
                break;
            // The nickname opens the same personal data screen as the avatar.
            case R.id.tv_nickname:
                toPageWhetherTheLogin(PersonalDataActivity.class);
                break;
            case R.id.iv_message:
                toPageWhetherTheLogin(MessageActivity.class);
                break;
            default:
                break;
        }
    }

    private void setLoginData() {
        // The header reads the cached user info from UserAuthUtils, not a model passed in, so it
        // shows whatever is stored at the moment of the call.
        mUserInfoModel = UserAuthUtils.getUserInfo();
        new ImageLoadUtils(this).commonCircleImage(mUserInfoModel.getHeadimg(), ivAvatar, R.drawable.user_no_login);
        tvNickname.setText(mUserInfoModel.getNick_name());
        tvUserID.setText(getString(R.string.user_id, UserAuthUtils.getUserID()));
    }

    private void setNoLoginData() {
        // The placeholder drawable serves as both the image and its fallback. The user id text is
        // cleared so a previous login's id does not stay on screen.
        new ImageLoadUtils(this).commonCircleImage(R.drawable.user_no_login, ivAvatar, R.drawable.user_no_login);
        tvNickname.setText(R.string.is_not_login);
        tvUserID.setText("");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // If initData has not yet created the presenter, it is created here before use.
        if (mMessageUnReadCountPresenter == null) {
            mMessageUnReadCountPresenter = new MessageUnReadCountPresenter(this);
        }
        // The unread count is refreshed each time the tab comes back into view, but only while
        // logged in.
        if (whetherLogin()) {
            mMessageUnReadCountPresenter.unReadCount();
        }
    }

    @Override
    public void getUserInfo(UserInfoModel userInfoModel) {
        // The presenter has stored the fresh user info; the header is redrawn from it.
        setLoginData();
    }

    @Override
    public void getUserInfoFromCalculation(UserInfoModel userInfoModel) {

    }

    @Override
    public void loadDataFail(String msg) {

    }

    @Override
    public void unReadCount(MessageUnReadCountModel messageUnReadCountModel) {
        // A null reply leaves the badge as it was.
        if (messageUnReadCountModel == null) {
            return;
        }
        if (messageUnReadCountModel.getTotal() > 0) {
            // The badge text is a single space, so it marks unread messages without showing how
            // many.
            ivMessage.showTextBadge(" ");
        } else {
            ivMessage.hiddenBadge();
        }
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent intent) {
        // A switch on a null String throws NullPointerException, so Intents without an action are
        // dropped first.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            // Login and data changes both redraw from stored info, logout restores the
            // placeholders, and any other action is ignored.
            case "ACTION_EVENT_BUS_USER_LOGIN":
                setLoginData();
                break;
            case "ACTION_EVENT_BUS_USER_LOGOUT":
                setNoLoginData();
                break;
            case "ACTION_EVENT_BUS_USER_CHANGE_DATA":
                setLoginData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
