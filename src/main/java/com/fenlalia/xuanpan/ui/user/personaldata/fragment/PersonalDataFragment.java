/*
 * Lets the signed-in user edit avatar, nickname, gender and location. initData fills the views
 * from the UserInfoModel saved by UserAuthUtils. Each edit goes to PersonalDataPresenter, and only
 * the matching success callback (setNickname, setGender, setAddress, setHeadImg) writes the value
 * into that model and saves it again. The chosen value waits in a field (mGender, mProvince,
 * mCity, mHeadImg) between the request and its callback. The avatar takes the longest path: a
 * runtime permission check, a TakePhoto pick or capture with crop, takeSuccess storing mPath, then
 * presenter.upToken. upToken(token) uploads the file, builds the image address and calls
 * presenter.setHeadImg. A progress dialog opens when the pick starts, and every failure, cancel or
 * final image load closes it.
 */
package com.fenlalia.xuanpan.ui.user.personaldata.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.ViewUtil;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseTakePhotoFragment;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;
import com.fenlalia.xuanpan.ui.user.personaldata.presenter.PersonalDataPresenter;
import com.fenlalia.xuanpan.ui.user.personaldata.view.PersonalDataView;
import com.fenlalia.xuanpan.utils.FileUtils;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.dialog.RuntimeRationale;
import com.fenlalia.xuanpan.widget.picker.AvatarPicker;
import com.fenlalia.xuanpan.widget.picker.CityPicker;
import com.fenlalia.xuanpan.widget.picker.GenderPicker;
import com.fenlalia.xuanpan.widget.picker.model.CityModel;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonalDataFragment extends BaseTakePhotoFragment implements PersonalDataView {

    /**
     * ButterKnife binds these from fragment_personal_data; each SuperTextView shows its current
     * value as right-side text.
     */
    @BindView(R.id.stv_avatar)
    SuperTextView stvAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.stv_gender)
    SuperTextView stvGender;
    @BindView(R.id.stv_address)
    SuperTextView stvAddress;

    /*---------------------privateVariable-------------------------------------*/
    private final int GO_GALLERY = 1;
    /**
     * Request codes that afterPermission and setPermission use to tell the gallery flow (1) from
     * the camera flow (2).
     */
    private final int GO_CAPTURE = 2;
    /**
     * Passed with PLACEHOLDER to BaseUtils.maxLengthString, so long locations are cut before they
     * are shown.
     */
    private final int MAX_LENGTH_ADDRESS = 15;
    private static final String PLACEHOLDER = "...";
    /**
     * Local path of the cropped image, set in takeSuccess; upToken uploads this file and
     * setHeadImg shows it.
     */
    private String mPath;
    /**
     * The uploaded avatar's address, sent with SET_HEAD_IMG and saved once it succeeds.
     */
    private String mHeadImg;
    /**
     * Only assigned here, so every address change sends this same country.
     */
    private String mCountry = "中国";
    /**
     * Province and city picked in the CityPicker; setAddress reads them after the server accepts
     * the change.
     */
    private String mProvince;
    private String mCity;
    /**
     * "1" for male and "0" for female, the same codes initData reads from the stored gender.
     */
    private String mGender;
    private UserInfoModel mUserInfoModel;
    private TakePhoto mTakePhoto;
    private UploadManager mUploadManager;
    private CityPicker mCityPicker;
    /**
     * Reused buffer; resetAddress clears it on every call.
     */
    private StringBuilder mAddress = new StringBuilder();
    private PersonalDataPresenter mPersonalDataPresenter;

    public PersonalDataFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments bundle is empty; the fragment reads all its data from UserAuthUtils in initData.
     */
    public static PersonalDataFragment newInstance() {
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载布局
     */
    @Override
    public int setLayoutID() {
        return R.layout.fragment_personal_data;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Created first because the keyboard listener, the gender and city pickers and the avatar
        // flow all call into it.
        mPersonalDataPresenter = new PersonalDataPresenter(this);
        mTakePhoto = getTakePhoto();
        mUploadManager = new UploadManager();
        mUserInfoModel = UserAuthUtils.getUserInfo();
        // Shows the stored avatar as a circle at the right of the avatar row, with user_no_login
        // as the placeholder.
        new ImageLoadUtils(this).commonCircleImage(mUserInfoModel.getHeadimg(), R.drawable.user_no_login, new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                stvAvatar.setRightTvDrawableRight(resource);
            }
        });
        etNickname.setText(mUserInfoModel.getNick_name());
        // Puts the cursor after the existing nickname.
        if (etNickname.getText() != null) etNickname.setSelection(etNickname.getText().length());
        // Saves the nickname when the soft keyboard hides and the text differs from the stored
        // name. Example: stored "Tom", user types "Tommy" and closes the keyboard, so
        // setNickname("Tommy") is sent. Once the success callback saves "Tommy", later hides send
        // nothing. Until that callback arrives, each hide sends the request again.
        KeyboardUtils.registerSoftInputChangedListener(_mActivity, new KeyboardUtils.OnSoftInputChangedListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onSoftInputChanged(int height) {
                if (!KeyboardUtils.isSoftInputVisible(_mActivity) && etNickname != null && etNickname.getText() != null && !StringUtils.equals(mUserInfoModel.getNick_name(), etNickname.getText().toString()))
                    mPersonalDataPresenter.setNickname(etNickname.getText().toString());
            }
        });
        // Stored gender "0" shows female and "1" shows male; anything else shows empty text, which
        // setText replaces with the is_not_set hint.
        if ("0".equals(mUserInfoModel.getGender())) {
            setText(stvGender, this.getString(R.string.female), this.getString(R.string.is_not_set));
        } else if ("1".equals(mUserInfoModel.getGender())) {
            setText(stvGender, this.getString(R.string.male), this.getString(R.string.is_not_set));
        } else {
            setText(stvGender, "", this.getString(R.string.is_not_set));
        }
        // Joins the stored country, province and city, shortens the result, and falls back to the
        // not_perfect hint when it is empty.
        setText(stvAddress, BaseUtils.maxLengthString(resetAddress(mUserInfoModel.getCountry(), mUserInfoModel.getProvince(), mUserInfoModel.getCity()),
                MAX_LENGTH_ADDRESS, PLACEHOLDER), this.getString(R.string.not_perfect));
        // The city picker is built once here and reused on every click of the address row.
        initPicker();
    }

    private void initPicker() {
        mCityPicker = new CityPicker(getActivity());
        mCityPicker.setOnSureCityClickListener(new CityPicker.OnSureCityClickListener() {
            @Override
            public void onSure(CityModel province, CityModel city, CityModel district) {
                // Cleared first so that a null province or city sends an empty value instead of
                // the previous pick.
                mProvince = "";
                mCity = "";
                if (province != null) mProvince = province.getName();
                if (city != null) mCity = city.getName();
                // The row text and the saved model change only in setAddress, after the server
                // accepts this request.
                mPersonalDataPresenter.setAddress(mCountry, mProvince, mCity);
            }
        });
    }

    @OnClick({R.id.stv_address, R.id.stv_avatar, R.id.stv_gender})
    public void onViewClicked(View view) {
        // Ids not listed in @OnClick cannot arrive here, so the default case only guards the
        // switch.
        switch (view.getId()) {
            case R.id.stv_avatar:
                showAvatarPickerView();
                break;
            case R.id.stv_gender:
                showGenderPickerView();
                break;
            case R.id.stv_address:
                mCityPicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * 头像选择
     */
    private void showAvatarPickerView() {
        // Builds a fresh bottom picker on each tap; both options close it before asking for
        // permissions.
        final AvatarPicker picker = new AvatarPicker(_mActivity);
        final View contentView = picker.getContentView();
        LinearLayout takePhoto = contentView.findViewById(R.id.ll_take_photo);
        LinearLayout gallery = contentView.findViewById(R.id.ll_gallery);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                // Taking a photo needs both the storage and the camera groups; a denial goes to
                // afterPermission with GO_CAPTURE.
                AndPermission.with(PersonalDataFragment.this)
                        .runtime()
                        .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                onPickFromCapture();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                afterPermission(GO_CAPTURE, permissions);
                            }
                        })
                        .rationale(new RuntimeRationale())
                        .start();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
                // The gallery needs only the storage group; a denial goes to afterPermission with
                // GO_GALLERY.
                AndPermission.with(PersonalDataFragment.this)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                onPickFromGallery();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                afterPermission(GO_GALLERY, permissions);
                            }
                        })
                        .rationale(new RuntimeRationale())
                        .start();
            }
        });
        picker.show();
    }

    /**
     * 弹出选择性别框
     */
    private void showGenderPickerView() {
        // Each gender option closes the picker and sends its code to the presenter.
        final GenderPicker picker = new GenderPicker(_mActivity);
        View genderView = picker.getContentView();
        TextView male = genderView.findViewById(R.id.tv_male);
        TextView female = genderView.findViewById(R.id.tv_female);
        male.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                picker.dismiss();
                // Stored before the request so that setGender can show and save it once the server
                // accepts.
                mGender = "1";
                mPersonalDataPresenter.setGender(mGender);
            }
        });
        female.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                picker.dismiss();
                mGender = "0";
                mPersonalDataPresenter.setGender(mGender);
            }
        });
        picker.show();
    }

    /**
     * 设置昵称成功
     */
    @Override
    public void setNickname() {
        // Saves whatever the field holds now, then posts an Intent with the change action on the
        // default EventBus so other subscribers can refresh user data.
        showShortToast(R.string.change_success);
        mUserInfoModel.setNick_name(etNickname.getText().toString());
        UserAuthUtils.saveUserInfo(mUserInfoModel);
        Intent intent = new Intent("ACTION_EVENT_BUS_USER_CHANGE_DATA");
        EventBus.getDefault().post(intent);
    }

    /**
     * 上传图像成功
     */
    @SuppressLint("CheckResult")
    @Override
    public void setHeadImg() {
        showShortToast(R.string.change_head_success);
        // Shows the local file at mPath rather than the uploaded address. The progress dialog from
        // the pick closes whether the image loads or fails.
        new ImageLoadUtils(this).commonCircleImage(mPath, R.drawable.user_no_login, new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                stvAvatar.setRightTvDrawableRight(resource);
                DialogUtils.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                DialogUtils.dismiss();
            }
        });
        // The model keeps the uploaded address built in upToken, not the local path.
        mUserInfoModel.setHeadimg(mHeadImg);
        UserAuthUtils.saveUserInfo(mUserInfoModel);
        Intent intent = new Intent("ACTION_EVENT_BUS_USER_CHANGE_DATA");
        EventBus.getDefault().post(intent);
    }

    /**
     * 设置性别成功
     */
    @Override
    public void setGender() {
        // Uses the gender code stored by the picker before the request to pick the label, then
        // saves it.
        showShortToast(R.string.change_success);
        if ("0".equals(mGender)) {
            setText(stvGender, this.getString(R.string.female), this.getString(R.string.is_not_set));
        } else if ("1".equals(mGender)) {
            setText(stvGender, this.getString(R.string.male), this.getString(R.string.is_not_set));
        } else {
            setText(stvGender, "", this.getString(R.string.is_not_set));
        }
        mUserInfoModel.setGender(mGender);
        UserAuthUtils.saveUserInfo(mUserInfoModel);
    }

    /**
     * 设置地址成功
     */
    @Override
    public void setAddress() {
        // Uses the province and city stored in onSure, shortened the same way as in initData.
        showShortToast(R.string.change_success);
        setText(stvAddress, BaseUtils.maxLengthString(resetAddress(mCountry, mProvince, mCity), MAX_LENGTH_ADDRESS, PLACEHOLDER),
                this.getString(R.string.not_perfect));
        mUserInfoModel.setCountry(mCountry);
        mUserInfoModel.setProvince(mProvince);
        mUserInfoModel.setCity(mCity);
        UserAuthUtils.saveUserInfo(mUserInfoModel);
    }

    /**
     * 加载数据超时
     */
    @Override
    public void loadRequestTimeOut() {

    }

    /**
     * 加载数据失败
     *
     * @param error
     */
    @Override
    public void loadDataFail(String error) {
        // Also closes the progress dialog, which the avatar flow may have left open when the token
        // or head-image request fails.
        showShortToast(error);
        DialogUtils.dismiss();
    }

    /**
     * 获取token后上传头像
     */
    @Override
    public void upToken(String token) {
        // A null key leaves naming to the upload service. Every branch either moves on to
        // presenter.setHeadImg or shows the failure toast and closes the dialog.
        mUploadManager.put(new File(mPath), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        // Builds the stored image address by appending the "key" field of the
                        // upload response to a fixed prefix. A missing field throws JSONException
                        // and ends in the catch below.
                        mHeadImg = "http://img.upload.example/" + response.getString("key");
                        mPersonalDataPresenter.setHeadImg(mHeadImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(R.string.change_head_failure);
                        DialogUtils.dismiss();
                        SystemOutTools.getInstance().logMessage("tag -n debug upToken2---");
                    }
                } else {
                    showShortToast(R.string.change_head_failure);
                    DialogUtils.dismiss();
                    SystemOutTools.getInstance().logMessage("tag -n debug upToken---");

                }
            }
        }, null);
    }

    /**
     * 图库
     */
    private void onPickFromGallery() {
        // Opens a progress dialog that the back key cannot cancel, kept until a take callback or
        // the upload ends the flow. Compression caps the image at 100 * 1024 = 102400 bytes and
        // 1200 pixels. The crop target file gets its name from
        // SystemClock.currentThreadTimeMillis. The crop is square and output at 200 x 200 pixels.
        DialogUtils.showProgressDialog(_mActivity, R.string.change_loading, false);
        mTakePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(1200).create(), false);
        File file = new File(FileUtils.getInstance().getDesFilePath(FileUtils.FilePathType.IMG) + SystemClock.currentThreadTimeMillis() + ".jpg");
        Uri imageUri = Uri.fromFile(file);
        mTakePhoto.onPickFromGalleryWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).setWithOwnCrop(true).create());
    }

    /**
     * 从拍照获得图像
     */
    private void onPickFromCapture() {
        DialogUtils.showProgressDialog(_mActivity, R.string.change_loading, false);
        mTakePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(1200).create(), false);
        // Same dialog, compression and file naming as the gallery path. The crop is square but
        // sets no output size.
        File file = new File(FileUtils.getInstance().getDesFilePath(FileUtils.FilePathType.IMG) + SystemClock.currentThreadTimeMillis() + ".jpg");
        Uri imageUri = Uri.fromFile(file);
        mTakePhoto.onPickFromCaptureWithCrop(imageUri, new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create());
    }

    /**
     * 之后操作
     *
     * @param requestCode
     * @param permissions
     */
    private void afterPermission(int requestCode, List<String> permissions) {
        // Runs after a denial. If the permissions are granted by now, the pick starts anyway. If
        // the user chose never to be asked again, a dialog offers the settings screen. Otherwise
        // only a toast is shown.
        switch (requestCode) {
            case GO_GALLERY: {
                if (AndPermission.hasPermissions(this, Permission.Group.STORAGE)) {
                    //调转系统相册
                    onPickFromGallery();
                } else {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        showSettingDialog(requestCode, permissions);
                    } else {
                        showShortToast(R.string.permission_gallery_failed);
                    }
                }
                break;
            }
            case GO_CAPTURE: {
                if (AndPermission.hasPermissions(this, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                    onPickFromCapture();
                } else {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        showSettingDialog(requestCode, permissions);
                    } else {
                        showShortToast(R.string.permission_capture_failed);
                    }
                }
                break;
            }
        }
    }

    /**
     * 显示自定义提示框
     */
    public void showSettingDialog(final int request, List<String> permissions) {
        // Lists the denied permissions by readable name, one per line, in the message. The dialog
        // cannot be dismissed by tapping outside, and cancel only closes it.
        List<String> permissionNames = Permission.transformText(getContext(), permissions);
        String message = this._mActivity.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(getContext()).setCancelable(false)
                .setTitle(R.string.permission_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting_resume, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(request);
                    }
                })
                .setNegativeButton(R.string.setting_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * 设置权限
     */
    private void setPermission(final int request) {
        // Opens the app's permission settings. On return, the matching picker starts only if the
        // required groups are now granted; otherwise nothing happens.
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {

                    @Override
                    public void onAction() {
                        // Coming back from settings opens the picker when access is now granted.
                        if (request == GO_GALLERY) {
                            if (AndPermission.hasPermissions(PersonalDataFragment.this, Permission.Group.STORAGE)) {
                                onPickFromGallery();
                            }
                        } else if (request == GO_CAPTURE) {
                            if (AndPermission.hasPermissions(PersonalDataFragment.this, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                                onPickFromCapture();
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * 获取图片地址
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Prefers the compressed file when TakePhoto produced one, else falls back to the original
        // path.
        if (result.getImage().isCompressed()) {
            mPath = result.getImage().getCompressPath();
        } else {
            mPath = result.getImage().getOriginalPath();
        }
        // A usable path asks the presenter for an upload token, which comes back through upToken;
        // an empty path ends the flow with a failure toast.
        if (!StringUtils.isEmpty(mPath)) {
            mPersonalDataPresenter.upToken();
        } else {
            showShortToast(R.string.change_head_failure);
            DialogUtils.dismiss();
            SystemOutTools.getInstance().logMessage("tag -n debug takeSuccess---");

        }
    }

    /**
     * 拍照失败
     *
     * @param result
     */
    @Override
    public void takeFail(TResult result, String msg) {
        // Ends the avatar flow: toast, close the progress dialog opened when the pick started, and
        // log.
        super.takeFail(result, msg);
        showShortToast(R.string.change_head_failure);
        DialogUtils.dismiss();
        SystemOutTools.getInstance().logMessage("tag -n debug takeFail---");

    }

    /**
     * 拍照取消
     */
    @Override
    public void takeCancel() {
        // Closes the progress dialog opened when the pick started, without a toast.
        super.takeCancel();
        DialogUtils.dismiss();
    }

    /**
     * 设置
     *
     * @param superTextView
     * @param content
     * @param hint
     */
    private void setText(SuperTextView superTextView, CharSequence content, String hint) {
        // Empty content shows the hint in the light CCCCCC color; real content shows in the darker
        // 210706 color.
        if (StringUtils.isEmpty(content)) {
            superTextView.setRightString(hint);
            superTextView.setRightTextColor(ViewUtil.getColor(getContext(), R.color.color_CCCCCC));
        } else {
            superTextView.setRightString(content);
            superTextView.setRightTextColor(ViewUtil.getColor(getContext(), R.color.color_210706));
        }
    }

    /**
     * 重新设置所在地显示
     *
     * @param country
     * @param province
     * @param city
     * @return
     */
    private String resetAddress(String country, String province, String city) {
        // Skips empty parts and puts a space before province and city. Example: ("中国", "浙江", null)
        // gives "中国 浙江", while (null, "浙江", "杭州") gives " 浙江 杭州" with a leading space.
        mAddress.setLength(0);
        if (!StringUtils.isEmpty(country)) {
            mAddress.append(country);
        }
        if (!StringUtils.isEmpty(province)) {
            mAddress.append(" ").append(province);
        }
        if (!StringUtils.isEmpty(city)) {
            mAddress.append(" ").append(city);
        }
        return mAddress.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the soft-keyboard listener registered in initData so it stops calling into this
        // fragment after it is destroyed.
        KeyboardUtils.unregisterSoftInputChangedListener(_mActivity.getWindow());
    }
}
