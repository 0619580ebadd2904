/*
 * Shows a help-request page where helper slots fill up toward a target count and, once full, lead
 * on to an estimate page. Setup runs 1.5 s after initData: it reads either a HelpDetailedModel or
 * a FreeMeasureModel from the arguments, paints the page from it, then asks PowerSharingPresenter
 * for live help data by item_number. The presenter answers through the PowerSharingView callbacks
 * (getHelp, getShareContent, loadDataFail and the picture-save callbacks), and getHelp repaints
 * the same views that setViewData painted. A LoadSir wrapper shows a loading view until
 * showSuccess is called, and onDestroy removes the share-result listener that setup registers.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SpanUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.loadsir.callback.ErrorCallback;
import com.fenlalia.xuanpan.loadsir.callback.LoadingCallback;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.PowerSharingPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.PowerSharingView;
import com.fenlalia.xuanpan.ui.user.help.model.HelpDetailedModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;
import com.fenlalia.xuanpan.widget.dialog.RuntimeRationale;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the PowerSharingView for its own presenter. The five invitation image views serve as
 * helper slots, so a need or help count above five leaves those slots untouched.
 */
public class PowerSharingFragment extends BaseFragment implements PowerSharingView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.cv_countdown)
    CountdownView mCountdownView;              //倒计时控件
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.help_number)
    TextView tv_help_number;
    @BindView(R.id.tv_times)
    TextView tv_times;                        //人已测算的人数
    @BindView(R.id.image)
    ImageView im_power_icon;
    @BindView(R.id.btn_share)
    Button btn_share;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.image_share)
    ImageView imageView;           //分享截图的imgageViewTools
    @BindView(R.id.image_shu_1)
    ImageView image_shu_1;
    @BindView(R.id.image_shu_2)
    ImageView image_shu_2;
    @BindView(R.id.relativelayout_create_pic)
    RelativeLayout relativelayout_create_pic;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.image_invitation_1)
    ImageView image_invitation_1;
    @BindView(R.id.image_invitation_2)
    ImageView image_invitation_2;
    @BindView(R.id.image_invitation_3)
    ImageView image_invitation_3;
    @BindView(R.id.image_invitation_4)
    ImageView image_invitation_4;
    @BindView(R.id.image_invitation_5)
    ImageView image_invitation_5;
    @BindView(R.id.linearLayout_bt)
    LinearLayout linearLayout_bt;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_content_title)
    TextView tv_content_title;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;

    /**
     * Share link id taken from the "powerID" argument, read only when no HelpDetailedModel was
     * passed. share() hands it to the popup.
     */
    private String url;
    private FreeMeasureModel nextFreeMeasureModel;
    private SharePopupWindow share;
    private PowerSharingPresenter mPowerSharingPresenter;
    /**
     * Set in initData from nextFreeMeasureModel or in setViewData from helpDetailedModel.
     * loadData, jump, burialPoint and loadShare depend on it, and jump and burialPoint parse it
     * with Integer.parseInt, so a non-numeric value throws there.
     */
    private String item_number;                  //功能标识
    /**
     * Filled by addImageViewToList before setViewData or getHelp index it. It holds the five
     * invitation views in order, so slot i is image_invitation_(i+1).
     */
    private List<ImageView> listImage;
    public LoadService mLoadService;  //自定义异常view
    /**
     * Cover image from nextFreeMeasureModel. getHelp reloads it into imageView after live data
     * arrives.
     */
    private String imageUrl;
    /**
     * Passed under the "model" argument key. When present, it drives setViewData and the
     * FreeMeasureModel branch is skipped.
     */
    private HelpDetailedModel helpDetailedModel;
    /** Runs the delayed view setup of initData; onDestroy drops it when the page goes first. */
    private final Handler mHandler = new Handler();
    public String itemNumer;
    /**
     * Path of the saved page picture, set by onSavePicSuccess. Once it is non-empty, savePic makes
     * no further save request for this fragment instance.
     */
    private String curSavePath;
    /**
     * Request code that routes afterPermission and the settings comeback to the storage-save
     * branch.
     */
    private final int GO_READ_WRITE = 12;
    private String item_name;
    //实例HashMap类对象
    HashMap<String, String> map = new HashMap<String, String>();

    /**
     * Copies the caller's bundle into a new one. initData reads the keys "model", "powerID" and
     * "nextFreeMeasureModel" from it.
     */
    public static PowerSharingFragment newInstance(Bundle args) {
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        PowerSharingFragment fragment = new PowerSharingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wraps the base view in a LoadSir layout whose default callback is the loading view, so
        // the page stays on loading until a showSuccess call.
        mLoadService = new LoadSir.Builder().addCallback(new LoadingCallback.Builder()
                .setImg(R.drawable.ic_callback_loading).setTitle(getString(R.string.callback_loading)).build())
                .addCallback(new ErrorCallback.Builder().setImg(R.drawable.ic_callback_error_network).
                        setTitle(getString(R.string.callback_error_network)).setButtonText(getString(R.string.callback_button_refresh)).build())
                .setDefaultCallback(LoadingCallback.class)
                .build().register(view, new Callback.OnReloadListener() {
                    // Retry only switches the wrapper back to the loading view; no request is
                    // started here.
                    @Override
                    public void onReload(View v) {
                        //点击重试按钮调用
                        mLoadService.showCallback(LoadingCallback.class);
                    }
                });
        // The wrapper layout is returned instead of the base view, so the LoadSir callbacks can
        // replace the page content.
        return mLoadService.getLoadLayout();
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_power_sharing;
    }

    @Override
    public void initData() {
        // Created before the delayed block runs, so the presenter exists by the time loadData or
        // loadShare use it.
        mPowerSharingPresenter = new PowerSharingPresenter(this);
        // All argument reading, painting and the first request happen 1500 ms later on the main
        // thread. onDestroy removes this runnable if the page goes away first.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (getArguments() != null) {
                    try {
                        // Any exception while reading arguments is caught here, and the setup
                        // calls after this try block still run.
                        helpDetailedModel = (HelpDetailedModel) getArguments().getSerializable("model");

                        // Without a help detail model, the page is filled from the
                        // FreeMeasureModel passed by the caller, and item_number comes from it.
                        if (helpDetailedModel == null) {
                            url = getArguments().getString("powerID");
                            nextFreeMeasureModel = (FreeMeasureModel) getArguments().getSerializable("nextFreeMeasureModel");
                            if (nextFreeMeasureModel != null) {
                                if (!TextUtils.isEmpty(nextFreeMeasureModel.getTitle())) {
                                    tv_content_title.setText(nextFreeMeasureModel.getTitle());
                                }
                                imageUrl = nextFreeMeasureModel.getImg();
                                item_number = nextFreeMeasureModel.getItem_number();
                                // Shows the help price through the order_price string with a
                                // strikethrough span.
                                tv_old_price.setText(new SpanUtils().append(getString(R.string.order_price, nextFreeMeasureModel.getHelp_price())).setStrikethrough().create());
                                tv_times.setText(nextFreeMeasureModel.getHelp_times() + "人已测");
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    new ImageLoadUtils(getActivity()).commonDisplayImage(imageUrl, imageView, R.drawable.confirm_blossom);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Order matters here. listImage must exist before setViewData indexes it, and
                // setViewData may set item_number, which loadData needs to send the request.
                addImageViewToList();
                setViewData();
                loadData();
                //初始化分享
                initShareListener();
            }
        }, 1500);
    }

    //异步请求数据
    void loadData() {
        // With no item_number, no request is sent and the page stays on whatever the wrapper
        // shows.
        if (!TextUtils.isEmpty(item_number)) {
            mPowerSharingPresenter.getHelp(item_number);
        }
    }

    /**
     * 将ImageView添加到数组中
     */
    void addImageViewToList() {
        listImage = new ArrayList<>();
        listImage.add(image_invitation_1);
        listImage.add(image_invitation_2);
        listImage.add(image_invitation_3);
        listImage.add(image_invitation_4);
        listImage.add(image_invitation_5);
    }

    /**
     * Each target has its own fast double-click guard keyed by view id. The two share targets
     * navigate instead of sharing once the button text has been switched to "立即测算".
     */
    @OnClick({R.id.btn_done, R.id.btn_share, R.id.relativelayout_create_pic})
    public void onViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                if (VerificationUtils.isFastDoubleClick(R.id.btn_done)) {
                    return;          //防止重复点击
                }
                jump();
                break;
            case R.id.btn_share:    //点击分享
                if (VerificationUtils.isFastDoubleClick(R.id.btn_share)) {
                    return;          //防止重复点击
                }
                // That text is set by setViewData or getHelp only when status is "1" and the help
                // count equals the need count.
                if (btn_share.getText().toString().equals("立即测算")) {
                    jump();
                    return;
                }
                loadShare(R.id.btn_share);
                break;
            case R.id.relativelayout_create_pic:   //生成图片
                if (VerificationUtils.isFastDoubleClick(R.id.relativelayout_create_pic)) {
                    return;
                }
                if (btn_share.getText().toString().equals("立即测算")) {
                    jump();
                    return;
                }
                loadShare(R.id.relativelayout_create_pic);
                break;
        }
    }

    //跳转方法
    void jump() {
        // Builds the EstimateActivity bundle for the item code, always marked with "power_order".
        if(TextUtils.isEmpty(item_number)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("power_order", "power_order");
        // Each of the nine handled codes sets a title, an include layout and a type equal to the
        // code. Any other code falls through and no page is opened.
        switch (Integer.parseInt(item_number)) {
            case 8008:
                bundle.putString("title", "财富运");
                bundle.putInt("include_layout", R.layout.include_estimate_wealth);
                bundle.putInt("type", 8008);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8009:
                bundle.putString("title", "命理流年");
                bundle.putInt("include_layout", R.layout.include_estimate_numerology);
                bundle.putInt("type", 8009);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8010:
                bundle.putString("title", "吉祥取名");
                bundle.putInt("include_layout", R.layout.include_estimate_name);
                bundle.putInt("type", 8010);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8011:
                bundle.putString("title", "择吉优生");
                bundle.putInt("include_layout", R.layout.include_estimate_eugenics);
                bundle.putInt("type", 8011);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8012:
                bundle.putString("title", "玄盘解名");
                bundle.putInt("include_layout", R.layout.include_estimate_solution_name);
                bundle.putInt("type", 8012);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8013:
                bundle.putString("title", "桃花运");
                bundle.putInt("include_layout", R.layout.include_estimate_peach);
                bundle.putInt("type", 8013);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8018:
                bundle.putString("title", "健康运");
                bundle.putInt("include_layout", R.layout.include_estimate_health);
                bundle.putInt("type", 8018);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8019:
                bundle.putString("title", "事业运");
                bundle.putInt("include_layout", R.layout.include_estimate_cause);
                bundle.putInt("type", 8019);
                toPage(EstimateActivity.class, bundle);
                break;
            case 8020:
                bundle.putString("title", "学业运");
                bundle.putInt("include_layout", R.layout.include_estimate_academic);
                bundle.putInt("type", 8020);
                toPage(EstimateActivity.class, bundle);
                break;
        }
    }

    //加载图片并分享
    void loadShare(int viewId) {
        // The click handler has run the double-click guard for viewId already.
        burialPoint();
        // The share content arrives asynchronously in getShareContent, which opens the popup.
        mPowerSharingPresenter.getShareContent(item_number);
    }

    //埋点
    void burialPoint() {
        // Picks an analytics event id for the item code and records it with the shared map. Each
        // handled code writes the same "type" value, replacing the previous one.
        String eventID = null;
        if(TextUtils.isEmpty(item_number)){
            return;
        }
        switch (Integer.parseInt(item_number)) {
            case 8018:
                eventID = "To_invite_five";
                map.put("type", "点击免费测");
                break;
            case 8019:
                eventID = "To_invite_two";
                map.put("type", "点击免费测");
                break;
            case 8020:
                eventID = "To_invite_four";
                map.put("type", "点击免费测");
                break;
            case 8013:
                eventID = "To_invite";
                map.put("type", "点击免费测");
                break;
            case 8008:
                eventID = "To_invite_three";
                map.put("type", "点击免费测");
                break;
        }
        // Sent through the application context, so the event does not depend on the fragment's
        // activity.
        MobclickAgent.onEvent(MyApplication.getApplication(), eventID, map);
    }

    //显示分享界面
    void share(ShareModel shareModel) {
        // The popup is built once and reused on later shares, and each show refreshes its url and
        // content first.
        if (null == share) {
            share = new SharePopupWindow(getActivity(), getActivity(), 4);
        }

        share.updateUrl(url, shareModel);
        share.showShareWindow();
        // Anchored on btn_share, so it appears at the bottom centre of that window.
        share.showAtLocation(btn_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //初始化分享
    void initShareListener() {
        // Shows a toast for each share result. onDestroy removes this listener.
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override
            public void onShareSucess() {
                showShortToast("分享成功");
            }

            @Override
            public void onShareFail(String msg) {
                showShortToast(msg);
            }
        });
    }

    /**
     * 根据助力详情设置界面数据
     */
    void setViewData() {
        // Paints from the help detail passed in the arguments. It does nothing when none was
        // passed, and returns before any view change when either count string is empty.
        if (helpDetailedModel != null) {
            // Set before the count check, so loadData can still request live data even if the
            // early return below is taken.
            item_number = helpDetailedModel.getItem_number();
            if (TextUtils.isEmpty(helpDetailedModel.getNeed_count()) || TextUtils.isEmpty(helpDetailedModel.getHelp_count())) {
                return;
            }
            if (!TextUtils.isEmpty(helpDetailedModel.getName())) {
                tv_content_title.setText(helpDetailedModel.getName());
            }
            if (!TextUtils.isEmpty(helpDetailedModel.getHelp_times())) {
                tv_times.setText(helpDetailedModel.getHelp_times() + "人已测");
            }
            // Shows the first need_count slots. For example, need 3 reveals slots 0 to 2, while
            // need 6 exceeds the five slots and reveals none.
            if (Integer.parseInt(helpDetailedModel.getNeed_count()) <= listImage.size()) {
                for (int i = 0; i < Integer.parseInt(helpDetailedModel.getNeed_count()); i++) {
                    listImage.get(i).setVisibility(View.VISIBLE);
                }
            }
            // Marks the first help_count slots with the have_power image. getHelp later replaces
            // them with helper avatars.
            if (Integer.parseInt(helpDetailedModel.getHelp_count()) <= listImage.size()) {
                for (int i = 0; i < Integer.parseInt(helpDetailedModel.getHelp_count()); i++) {
                    listImage.get(i).setImageResource(R.drawable.have_power);
                }
            }
            // etime is in seconds and is scaled to milliseconds before subtracting now. For
            // example, an etime 90 s ahead gives a 90000 ms countdown; an empty etime gives 0.
            long endTime = System.currentTimeMillis();
            long countDownTime = TextUtils.isEmpty(helpDetailedModel.getEtime()) ? 0
                    : Long.parseLong(helpDetailedModel.getEtime()) * 1000 - endTime;
            if (helpDetailedModel.getStatus().equals("0")) {    //0，求助中  1求助完成    -1求助失败
                if (!TextUtils.isEmpty(helpDetailedModel.getEtime())) {
                    if (countDownTime > 0) {          //判断是否测算时间过期  1正在助力
                        mCountdownView.start(countDownTime);
                        // A visible tv_countdown marks the expired state, so the create-picture
                        // entry is shown only when that state is not already on screen.
                        if (tv_countdown.getVisibility() != View.VISIBLE) {
                            relativelayout_create_pic.setVisibility(View.VISIBLE);
                        }
                        // For example, need 5 and help 2 give "需5人助力,还差3人".
                        tv_help_number.setText("需" + helpDetailedModel.getNeed_count() + "人助力,还差" + (Integer.parseInt(helpDetailedModel.getNeed_count()) - Integer.parseInt(helpDetailedModel.getHelp_count())) + "人");
                    } else {
                        // Expired: hides the countdown, both share entries and the hint texts, and
                        // shows tv_countdown in their place.
                        mCountdownView.setVisibility(View.GONE);
                        tv_countdown.setVisibility(View.VISIBLE);
                        btn_share.setVisibility(View.GONE);
                        relativelayout_create_pic.setVisibility(View.GONE);
                        tv_text.setVisibility(View.GONE);
                        tv_text2.setVisibility(View.GONE);
                    }
                }
            } else if (helpDetailedModel.getStatus().equals("1")) {   //求助已完成
                // Only a full count switches to the done layout. For example, need 3 with help 3
                // switches, but status "1" with help 2 leaves the layout as it was.
                if (Integer.parseInt(helpDetailedModel.getNeed_count()) - Integer.parseInt(helpDetailedModel.getHelp_count()) == 0) {     //判断助力是否已满
                    tv_help_number.setText("助力已满");
                    btn_share.setVisibility(View.GONE);
                    relativelayout_create_pic.setVisibility(View.GONE);
                    btn_share.setText("立即测算");
                    tv_title.setText("助力已完成");
                    ll_bottom.setVisibility(View.GONE);
                    tv_head_title.setText("—·你可以去测算了哦·—");
                    image_shu_1.setVisibility(View.GONE);
                    image_shu_2.setVisibility(View.GONE);
                    tv_help_number.setVisibility(View.GONE);
                    linearLayout_bt.setVisibility(View.VISIBLE);
                    im_power_icon.setImageResource(R.drawable.zhuli_success);
                }
            } else {
                SystemOutTools.getInstance().logMessage("再测一次");
            }
            if (!TextUtils.isEmpty(helpDetailedModel.getImg())) {
                new ImageLoadUtils(getActivity()).commonDisplayImage(helpDetailedModel.getImg(), imageView, R.drawable.confirm_blossom);
            }
            if (!TextUtils.isEmpty(helpDetailedModel.getHelp_price())) {
                tv_old_price.setText(new SpanUtils().append(getString(R.string.order_price, helpDetailedModel.getHelp_price())).setStrikethrough().create());
            }
            // Only reached when both counts are present, so the early return above leaves the
            // loading view in place.
            mLoadService.showSuccess();
        }
    }

    /**
     * Parses s as epoch milliseconds and formats it as yyyy-MM-dd HH:mm:ss in the device's default
     * time zone. A non-numeric s throws NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Closes the progress dialog opened by savePic and keeps the path, which stops savePic from
     * saving again.
     */
    @Override
    public void onSavePicSuccess(String curSavePath) {  //分享图片保存成功
        DialogUtils.dismiss();
        showShortToast("保存成功");
        this.curSavePath = curSavePath;
    }

    /**
     * Only closes the dialog. curSavePath stays empty, so a later savePic call tries again.
     */
    @Override
    public void onSavePicFail() { //分享图片保存失败
        DialogUtils.dismiss();
    }

    /**
     * Leaves the loading view, so the failure shows as a toast over the page as it stands.
     */
    @Override
    public void loadDataFail(String result) {    //获取数据失败
        mLoadService.showSuccess();
        showShortToast(result);
        DialogUtils.dismiss();
    }

    /**
     * Repaints the page from live help data, following the same rules as setViewData. The
     * difference is that this path registers a countdown-end event and loads helper avatars. Any
     * exception, such as a non-numeric count, is caught and stops the remaining updates.
     */
    @Override
    public void getHelp(final HelpModel helpModel) {    ///获取数据成功
        DialogUtils.dismiss();
        mLoadService.showSuccess();
        try {
            if (helpModel != null) {
                if (TextUtils.isEmpty(helpModel.getNeed_count()) || TextUtils.isEmpty(helpModel.getHelp_count())) {
                    return;
                }
                // Same slot rule as setViewData: the first need_count slots become visible only
                // when need_count is five or fewer.
                if (Integer.parseInt(helpModel.getNeed_count()) <= listImage.size()) {
                    for (int i = 0; i < Integer.parseInt(helpModel.getNeed_count()); i++) {
                        listImage.get(i).setVisibility(View.VISIBLE);
                    }
                }
                SystemClock.currentThreadTimeMillis();
                // Same conversion as setViewData: etime in seconds times 1000, minus the current
                // time in milliseconds.
                long endTime = System.currentTimeMillis();
                long countDownTime = TextUtils.isEmpty(helpModel.getEtime()) ? 0
                        : Long.parseLong(helpModel.getEtime()) * 1000 - endTime;
                if (helpModel.getStatus().equals("0")) {    //0，求助中  1求助完成    -1求助失败
                    if (!TextUtils.isEmpty(helpModel.getEtime())) {
                        if (countDownTime > 0) {          //判断是否测算时间过期  1正在助力
                            mCountdownView.start(countDownTime);
                            // When the countdown reaches zero, an Intent with action
                            // "help_free_measure_end" is posted on the default EventBus for any
                            // subscriber to react.
                            mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    EventBus.getDefault().post(new Intent("help_free_measure_end"));
                                }
                            });
                            if (tv_countdown.getVisibility() != View.VISIBLE) {
                                relativelayout_create_pic.setVisibility(View.VISIBLE);
                            }
                            // The remaining count is need minus help. For example, need 4 and help
                            // 1 give "还差3人".
                            tv_help_number.setText("需" + helpModel.getNeed_count() + "人助力,还差" + (Integer.parseInt(helpModel.getNeed_count()) - Integer.parseInt(helpModel.getHelp_count())) + "人");
                        } else {
                            mCountdownView.setVisibility(View.GONE);
                            tv_countdown.setVisibility(View.VISIBLE);
                            btn_share.setVisibility(View.GONE);
                            relativelayout_create_pic.setVisibility(View.GONE);
                            tv_text.setVisibility(View.GONE);
                            tv_text2.setVisibility(View.GONE);
                        }
                    }
                } else if (helpModel.getStatus().equals("1")) {   //求助已完成
                    if (Integer.parseInt(helpModel.getNeed_count()) - Integer.parseInt(helpModel.getHelp_count()) == 0) {     //判断助力是否已满
                        tv_help_number.setText("助力已满");
                        btn_share.setVisibility(View.GONE);
                        relativelayout_create_pic.setVisibility(View.GONE);
                        btn_share.setText("立即测算");
                        tv_title.setText("助力已完成");
                        ll_bottom.setVisibility(View.GONE);
                        tv_head_title.setText("—·你可以去测算了哦·—");
                        image_shu_1.setVisibility(View.GONE);
                        image_shu_2.setVisibility(View.GONE);
                        tv_help_number.setVisibility(View.GONE);
                        linearLayout_bt.setVisibility(View.VISIBLE);
                        im_power_icon.setImageResource(R.drawable.zhuli_success);
                    }
                } else {
                    SystemOutTools.getInstance().logMessage("再测一次");
                }
                SystemOutTools.getInstance().logMessage("model.getHelp_count()-------" + helpModel.getHelp_count());
                // Loads one avatar for each counted helper, up to the five slots. Slots without a
                // path still get a load call with the empty path and have_power as the
                // placeholder.
                if (Integer.parseInt(helpModel.getHelp_count()) <= listImage.size()) {      //显示点亮情况
                    for (int i = 0; i < Integer.parseInt(helpModel.getHelp_count()); i++) {
                        String imgpath = "";
                        // The image list is read at the same index as the help slot; a shorter
                        // list leaves the remaining slots on the empty path.
                        if (helpModel.getImgs() != null && i < helpModel.getImgs().size() && helpModel.getImgs().get(i) != null) {
                            imgpath = helpModel.getImgs().get(i).getImgpath();
                        }
                        // Uses the fragment, not the activity, as the loader's context.
                        new ImageLoadUtils(this).commonCircleImage(imgpath,
                                listImage.get(i), R.drawable.have_power);
                    }
                }
                // Reloads the cover taken from nextFreeMeasureModel. When the page was opened with
                // a help detail model, this is skipped and the cover set by setViewData stays.
                if (!TextUtils.isEmpty(imageUrl)) {
                    new ImageLoadUtils(getActivity()).commonDisplayImage(imageUrl, imageView, R.drawable.confirm_blossom);
                }
            } else {
                // Reached only when the presenter returns no model. The helper slots keep whatever
                // setViewData set.
                tv_help_number.setText("暂时没有好友为您助力～");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Second half of loadShare: the presenter's share content opens the popup.
     */
    @Override
    public void getShareContent(ShareModel shareModel) {
        share(shareModel);
    }

    /**
     * The permission request runs from the scroll view's global-layout callback. This listener is
     * never removed, so it fires on each layout pass after registration.
     */
    void onDrawPicToView() {
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Once WRITE_EXTERNAL_STORAGE is granted, savePic captures the scroll view. A
                // denial is handled by afterPermission.
                AndPermission.with(getActivity())
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                savePic();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                afterPermission(GO_READ_WRITE, data);
                            }
                        })
                        .rationale(new RuntimeRationale())
                        .start();
            }
        });
    }

    /**
     * Re-checks the whole storage group before deciding. If granted, it saves; if permanently
     * denied, it offers the settings page; otherwise it shows a toast.
     */
    private void afterPermission(int requestCode, List<String> requestPermissions) {
        switch (requestCode) {
            case GO_READ_WRITE: {
                if (AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE)) {
                    savePic();
                } else {
                    // Only permanently denied permissions lead to the settings dialog, since
                    // asking again would show no system prompt.
                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), requestPermissions)) {
                        showSettingDialog(requestCode, requestPermissions);
                    } else {
                        showShortToast(R.string.permission_gallery_failed);
                    }
                }
                break;
            }
        }
    }

    /**
     * 保存图片
     */
    void savePic() {
        // Skips the request once a path is stored. The progress dialog opened here is closed by
        // onSavePicSuccess or onSavePicFail.
        if (TextUtils.isEmpty(curSavePath)) {
            DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
            mPowerSharingPresenter.onSavePicToLoca(getActivity(), mNestedScrollView);
        }
    }

    /**
     * 打开应用详情页
     */
    public void showSettingDialog(final int request, List<String> permissions) {
        // Lists the denied permissions by readable name, one per line, inside the always-failed
        // message.
        final List<String> permissionNames = Permission.transformText(getContext(), permissions);
        String message = _mActivity.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // The dialog cannot be cancelled. The positive button opens the app settings through
        // setPermission, and the negative button just closes it.
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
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
     * Opens the system settings for this app. On return, it saves only if the storage group is now
     * granted, and does nothing otherwise.
     */
    private void setPermission(final int requestCode) {
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        switch (requestCode) {
                            case GO_READ_WRITE: {
                                if (AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE)) {
                                    savePic();
                                }
                                break;
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * A timeout changes nothing here, so the wrapper stays on whatever view it currently shows.
     */
    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view setup if it has not run yet, so it registers no share listener after the
        // removal below.
        mHandler.removeCallbacksAndMessages(null);
        // Clears the share-result callback from initShareListener, so later share results no
        // longer toast through this destroyed fragment.
        ShareManagerTools.getInstance().removeListener();
    }
}
