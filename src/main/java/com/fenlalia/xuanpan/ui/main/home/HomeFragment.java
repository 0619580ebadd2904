/*
 * Drives the home screen: it fills the date header, loads banners, free-measure cards and a
 * red-envelope dialog, and sends taps to login, web, share and estimate pages. initData creates
 * the HomeFragmentPresenter, which answers through the HomeView callbacks below. The free list and
 * red envelope are requested from getBanner, so they follow a successful banner load. A
 * free-measure tap stores its model in nextFreeMeasureModel before asking for an assist link, and
 * the sendPower callback forwards that model to PowerSharingActivity. One shared map carries the
 * attribute for every MobclickAgent event, and the share popup is built once and reused.
 */
package com.fenlalia.xuanpan.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.utils.LunarCalendar;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.widget.viewpager.LoopViewPager;
import com.fenlalia.framework.widget.viewpager.PageIndicator;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.service.JobSchedulerManager;
import com.fenlalia.xuanpan.tools.PushManagerTools;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.FreeMeasureActivity;
import com.fenlalia.xuanpan.ui.main.estimate.PowerSharingActivity;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.home.adapter.HomeAdapter;
import com.fenlalia.xuanpan.ui.main.home.model.BannerModel;
import com.fenlalia.xuanpan.ui.main.home.model.HomeRedEnvModel;
import com.fenlalia.xuanpan.ui.main.home.presenter.HomeFragmentPresenter;
import com.fenlalia.xuanpan.ui.main.home.view.HomeView;
import com.fenlalia.xuanpan.ui.main.model.Banner;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.fenlalia.xuanpan.widget.dialog.GeneralDialogFragment;
import com.fenlalia.xuanpan.widget.dialog.RedEnvDialogFragment;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment implements HomeView {

    /**
     * Auto-scrolling banner pager; getBanner shows it, sets a 3000 ms loop and its adapter, and
     * onDestroy stops the loop.
     */
    @BindView(R.id.loopViewPage)
    LoopViewPager mLoopViewPager;

    /**
     * Container that PageIndicator fills with one dot per banner.
     */
    @BindView(R.id.dot_horizontal)
    LinearLayout dotHorizontal;

    /**
     * Course image that opens the course web page; getBanner hides it once banners arrive, so it
     * can be tapped only until then.
     */
    @BindView(R.id.iv_home_school)
    ImageView ivHomeSchool;

    /**
     * Title over the first free-measure card; it keeps its layout text when the first item has an
     * empty title.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Title over the second free-measure card, set only when the list has at least two items and
     * the second title is not empty.
     */
    @BindView(R.id.tv_title2)
    TextView tv_title2;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_desc2)
    TextView tv_desc2;
    /**
     * Share button; its taps go through loadShare, which applies the login and double-tap checks.
     */
    @BindView(R.id.image_share)
    ImageView image_share; //分享

    /**
     * First free-measure card, backed by oneFreeMeasureModel.
     */
    @BindView(R.id.home_iv_free_wealth)
    ImageView home_iv_free_wealth; //免费测测财富

    /**
     * Second free-measure card, backed by twoFreeMeasureModel.
     */
    @BindView(R.id.home_iv_free_academic)
    ImageView home_iv_free_academic; //学业

    /**
     * Anchor view for the share popup, which opens at its bottom centre.
     */
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.tv_app_name)
    TextView tvAppName;

    /**
     * Created in initData; every request and tap handler that uses it relies on initData having
     * run first.
     */
    private HomeFragmentPresenter homeFragmentPresenter;

    //阴历日期
    @BindView(R.id.tv_lunar_calendar)
    TextView tv_lunar_calendar;
    //阳历 日期
    @BindView(R.id.tv_gregorian_calendar)
    TextView tv_gregorian_calendar;
    @BindView(R.id.constraint_one)
    ConstraintLayout constraint_one;
    @BindView(R.id.constraint_two)
    ConstraintLayout constraint_two;
    private JobSchedulerManager mJobManager;

    /**
     * Share popup, created on first use in share() and reused for later shares.
     */
    private SharePopupWindow share;

    /**
     * Digit table for cDay, indexed by day % 10.
     */
    private static String[] nStr1 = {"日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Tens prefix table for cDay, indexed by day / 10: 0 gives 初, 1 gives 十, 2 gives 廿.
     */
    private static String[] nStr2 = {"初", "十", "廿", "卅", "　"};

    /**
     * Lunar month names, indexed by the 1-based lunar month minus one, so month 12 gives 腊月.
     */
    private static String[] monthStr = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    public HomeFragment() {
    }


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read in this class.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_home;
    }

    /**
     * Event attribute map shared by every tap handler; each handler puts type=1 before its
     * MobclickAgent event, so the single entry is overwritten rather than accumulated.
     */
    HashMap<String, String> map = new HashMap<>();


    @Override
    public void initData() {

        // The date header is filled from the device clock before any network request.
        getCurrentTime();
        // The share result listener is registered before any share can start.
        initShareListener();
        // The presenter must exist before the requests below and before any tap handler runs.
        homeFragmentPresenter = new HomeFragmentPresenter(this);

        //获取 H5 地址
        homeFragmentPresenter.getAllH5Url();
        //获得 轮播
        homeFragmentPresenter.getAppBanner();

        //提示开启 推送
        dialogPush();
        //跳转开启推送界面
        isNoticeDialog();
    }

    /**
     * 处理 轮播数据
     *
     * @param list
     * @return
     */
    public List<Banner> getTempData(List<BannerModel> list) {

        // Builds one Banner per BannerModel in the same order, copying only the image path. A null
        // list throws. getBanner uses the result only for its size.
        List<Banner> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Banner banner = new Banner();
            banner.setImgUrl(list.get(i).getImgpath());
            result.add(banner);
        }
        return result;
    }

    void loadShare(int resId) {

        // isFastDoubleClick is keyed by the view id, so a repeated share tap inside its window is
        // dropped.
        if (VerificationUtils.isFastDoubleClick(resId)) return;

        // Sharing needs a login; without one the login page opens and no request is made.
        if (!whetherLogin()) {
            toPage(LoginActivity.class);
            return;
        }
        //调用 分享接口
        homeFragmentPresenter.getShareContent();
    }

    @OnClick({R.id.image_share, R.id.iv_home_school, R.id.home_ll_free_more,
            R.id.home_iv_free_wealth, R.id.home_iv_free_academic, R.id.constraint_one, R.id.constraint_two,
            2131231351})
    public void onViewClicked(View view) {
        // Dispatches taps on the bound header and free-measure views. Ids with no case, such as
        // the two constraint layouts, fall to default and do nothing.
        switch (view.getId()) {
            //点击分享
            case R.id.image_share:
                // loadShare runs the double-click guard for this id itself.
                loadShare(R.id.image_share);

                break;
            //易课预约
            case R.id.iv_home_school:

                // Drops repeated taps on the course image, then opens the course web page with the
                // yi_school title.
                if (VerificationUtils.isFastDoubleClick(R.id.iv_home_school)) return;

                BaseWebViewActivity.launch(getContext(), "https://api.app-host.example/Mobile/YiCourse/Index",
                        getString(R.string.yi_school));
                break;
            //免费测更多
            case R.id.home_ll_free_more:
                // The more entry has no double-tap guard and no login check; it logs its event and
                // opens the full free-measure list.
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "help_free_testing", map);
                toPage(FreeMeasureActivity.class);
                break;
            //免费测财富
            case R.id.home_iv_free_wealth:

                // Wealth card flow: it needs a login and a loaded first item. If the free list has
                // not arrived yet, the tap does nothing.
                if (VerificationUtils.isFastDoubleClick(R.id.home_iv_free_wealth)) return;

                if (whetherLogin()) {

                    if (oneFreeMeasureModel != null) {
                        // An item without an item number cannot build the assist link, so the user
                        // gets a toast and no request is sent.
                        if (TextUtils.isEmpty((oneFreeMeasureModel.getItem_number()))) {
                            showShortToast("无法查看助力");
                            return;
                        }
                        map.put("type", String.valueOf(1));
                        MobclickAgent.onEvent(MyApplication.getApplication(), "You_are_only_one_measure_away_from_wealth", map);
                        // The progress dialog stays open until sendPower or loadDataFail dismisses
                        // it.
                        DialogUtils.showProgressDialog(_mActivity, R.string.loading, false);
                        // Stored so the sendPower callback can pass the tapped model to
                        // PowerSharingActivity; a later tap before the answer arrives replaces it.
                        nextFreeMeasureModel = oneFreeMeasureModel;
                        homeFragmentPresenter.sendPower(oneFreeMeasureModel.getItem_number());
                    }
                } else {
                    toPage(LoginActivity.class);
                }

                break;

            //免费测学业
            case R.id.home_iv_free_academic:
                // The academic card repeats the wealth flow for the second item. That item is null
                // when the free list had only one entry, and then the tap does nothing.
                if (VerificationUtils.isFastDoubleClick(R.id.home_iv_free_academic)) return;
                if (whetherLogin()) {
                    if (twoFreeMeasureModel != null) {
                        if (TextUtils.isEmpty((twoFreeMeasureModel.getItem_number()))) {
                            showShortToast("无法查看助力");
                            return;
                        }
                        map.put("type", String.valueOf(1));
                        MobclickAgent.onEvent(MyApplication.getApplication(), "Peach_blosso_index", map);
                        DialogUtils.showProgressDialog(_mActivity, R.string.loading, false);
                        nextFreeMeasureModel = twoFreeMeasureModel;
                        homeFragmentPresenter.sendPower(twoFreeMeasureModel.getItem_number());
                    }
                } else {
                    toPage(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void loadDataFail(String msg) {
        // Any failed request closes the progress dialog opened by a free-measure tap; the message
        // itself is not shown.
        DialogUtils.dismiss();

    }

    /**
     * Answers the setPushAlias request made from the push prompt; on success, push is recorded as
     * switched on.
     */
    @Override
    public void setPushAliasSuccess(String alias) {
        //开启
        UserAuthUtils.openOrColsePush(true);
    }

    /**
     * On failure the alias argument is used as the toast text.
     */
    @Override
    public void setPushAliasFail(String alias) {
        //失败
        showShortToast(alias);
    }

    void share(ShareModel model) {

        // The popup is built once with this activity; later calls reuse it and only update its
        // content.
        if (share == null) {
            share = new SharePopupWindow(getActivity(), getActivity(), 4);
        }
        // The download page address and the server's share model are set again before every show.
        share.updateUrl("https://pla.app-host.example/html/downLoad/DownLoad_Index.html", model);
        share.showShareWindow();
        //从底部弹出
        share.showAtLocation(mNestedScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 点击下方 item
     *
     * @param view
     */
    @OnClick({R.id.home_ll_wealth, R.id.home_ll_peach_blossom, R.id.home_iv_numerology, R.id.home_iv_name,
            R.id.home_iv_eugenics, R.id.home_iv_solution_name, R.id.home_ll_health, R.id.home_ll_cause,
            R.id.home_iv_academic})
    public void onEstimateClicked(View view) {
        // The bundle carries the chosen product code as the int extra "type"; the same codes
        // choose the card images in loadImage.
        Bundle bundle = new Bundle();
        // Each id listed in the annotation has its own case. The default branch would leave the
        // bundle empty, and EstimateActivity would still open below.
        switch (view.getId()) {
            //根据item类型下单 吉运
            case R.id.home_ll_wealth:
                bundle.putInt("type", 8008);
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "Fortune_transportation", map);
                break;
            //桃华
            case R.id.home_ll_peach_blossom:
                bundle.putInt("type", 8013);
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "Peach_blossom", map);
                break;
            //流年小运
            case R.id.home_iv_numerology:
                bundle.putInt("type", 8009);
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "Year_of_life", map);
                break;
            //吉祥改名
            case R.id.home_iv_name:
                bundle.putInt("type", 8010);
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "Auspicious_name", map);
                break;
            //吉祥择日
            case R.id.home_iv_eugenics:
                bundle.putInt("type", 8011);
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "Choose_auspicious_eugenics", map);
                break;
            //解名
            case R.id.home_iv_solution_name:
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "name_details", map);
                bundle.putInt("type", 8012);
                break;
            //健康
            case R.id.home_ll_health:
                bundle.putInt("type", 8018);
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "Peach_blossom", map);
                break;
            //事业吉运
            case R.id.home_ll_cause:
                bundle.putInt("type", 8019);
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "career_transportation", map);
                break;
            //学业吉运
            case R.id.home_iv_academic:
                map.put("type", String.valueOf(1));
                MobclickAgent.onEvent(MyApplication.getApplication(), "Academic_transport", map);
                bundle.putInt("type", 8020);
                break;
            default:
                break;
        }
        // EstimateActivity opens after the switch for every tap, with no login check or double-tap
        // guard.
        toPage(EstimateActivity.class, bundle);
    }

    /**
     * 获取免费测测列表
     *
     * @param freeList
     */
    @Override
    public void loadFreeList(List<FreeMeasureModel> freeList) {
        // A null or empty list leaves the cards and the stored models as they were.
        if (freeList != null && freeList.size() > 0) {
            oneFreeMeasureModel = freeList.get(0);
            // Only the first two items are used. A one-item list clears the second model, so the
            // academic tap does nothing.
            twoFreeMeasureModel = freeList.size() > 1 ? freeList.get(1) : null;
            //显示测测财富
            if (freeList.size() == 1) {
                loadImage(freeList.get(0).getItem_number(), freeList.get(0).getImg(), home_iv_free_wealth);
                if (!TextUtils.isEmpty(freeList.get(0).getTitle())) {
                    tv_title.setText(freeList.get(0).getTitle());
                }
            } else {
                //测测财富
                loadImage(freeList.get(0).getItem_number(), freeList.get(0).getImg(), home_iv_free_wealth);
                if (!TextUtils.isEmpty(freeList.get(0).getTitle())) {
                    tv_title.setText(freeList.get(0).getTitle());
                }
                //测测 学业
                loadImage(freeList.get(1).getItem_number(), freeList.get(1).getImg(), home_iv_free_academic);
                if (!TextUtils.isEmpty(freeList.get(1).getTitle())) {
                    tv_title2.setText(freeList.get(1).getTitle());
                }
            }
        }
    }

    /**
     * Model of the card last tapped. It is set before sendPower is requested and forwarded in the
     * callback.
     */
    private FreeMeasureModel nextFreeMeasureModel;
    /**
     * First free-list item, shown on the wealth card.
     */
    private FreeMeasureModel oneFreeMeasureModel;
    /**
     * Second free-list item, shown on the academic card; null when the list had only one entry.
     */
    private FreeMeasureModel twoFreeMeasureModel;

    /**
     * @param url
     */
    @Override
    public void sendPower(String url) {
        DialogUtils.dismiss();
        // The value returned by the server is appended to Constants.POWER_URL, and the result is
        // passed to the next page as powerID.
        String powerURL = Constants.POWER_URL + url;//拼接助力链接
        Bundle bundle = new Bundle();
        bundle.putString("powerID", powerURL);
        // The model goes into the bundle as a Serializable, so FreeMeasureModel must stay
        // Serializable for this call to compile.
        bundle.putSerializable("nextFreeMeasureModel", nextFreeMeasureModel);
        DialogUtils.dismiss();
        toPage(PowerSharingActivity.class, bundle);
    }

    void initShareListener() {

        // The listener is set on the shared ShareManagerTools instance, and share results are
        // shown as toasts in this fragment.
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
     * 获得轮播图
     *
     * @param bannerList
     */
    @Override
    public void getBanner(final List<BannerModel> bannerList) {

        //获得轮播集合 data
        List<Banner> data = getTempData(bannerList);
        // Banners replace the course image: the image is hidden and the pager is shown.
        ivHomeSchool.setVisibility(View.GONE);
        mLoopViewPager.setVisibility(View.VISIBLE);

        // Auto-scroll runs every 3000 ms and starts before the adapter is set.
        mLoopViewPager.setTime(3000);//自动滚动的时间
        mLoopViewPager.startLoop();//开始自动滚动

        //加载 HomeAdapter 适配器
        HomeAdapter homeAdapter = new HomeAdapter(this.getContext(), bannerList, mLoopViewPager);
        // The adapter gets the raw BannerModel list, and each tap reports that banner's image,
        // type and path.
        homeAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemOnClick(String image, String type, String path) {
                map.put("type", String.valueOf(1));
                // The path "Student" logs one event and any other path logs the other. A null path
                // throws here.
                if (path.equals("Student")) {
                    MobclickAgent.onEvent(MyApplication.getApplication(), "Master_of_metaphysics", map);
                } else {
                    MobclickAgent.onEvent(MyApplication.getApplication(), "Easy_to_school", map);
                }
                // The banner's path is passed as the address to open, and the title is left
                // empty.
                BaseWebViewActivity.launch(getContext(), path, "");
            }
        });
        //设置适配器
        mLoopViewPager.setAdapter(homeAdapter);

        //预加载数
        mLoopViewPager.setOffscreenPageLimit(data.size() + 2);

        //根据轮播数量 创建小点
        mLoopViewPager.addOnPageChangeListener(new PageIndicator(getContext(), dotHorizontal, data.size()));

        //监听 获取 宽度 高度
        mLoopViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the pager size is
                // logged only once.
                mLoopViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.e("HomeConstants", "" + mLoopViewPager.getHeight() + "," + mLoopViewPager.getWidth());
            }
        });

        //调用获取 免费测测数据
        homeFragmentPresenter.loadFreeList();
        //调用 获取红包接口
        homeFragmentPresenter.getRedEnvel();
    }

    /**
     * 获取 分享内容
     */
    @Override
    public void getShareContent(ShareModel model) {
        // Share content from the presenter is shown in the popup at once.
        share(model);
    }

    /**
     * The total arrives in fen and is shown in yuan, so "250" becomes 2.5. A non-numeric total
     * throws NumberFormatException, and then no dialog appears.
     */
    @Override
    public void getRedEnv(final HomeRedEnvModel homeRedEnvModel) {

        //红包金额（分转元）
        double doubleMoney = Double.parseDouble(homeRedEnvModel.getTotalmoney()) / 100;
        // String.valueOf keeps the double form, so "100" is shown as "1.0".
        String resultMoney = String.valueOf(doubleMoney);
        new RedEnvDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTitle(homeRedEnvModel.getRemark())
                .setContent(resultMoney)
                .create().showDialog();
    }

    //销毁 fragment
    @Override
    public void onDestroy() {
        // Stops the auto-scroll started in getBanner. The null check covers a pager that was never
        // bound.
        super.onDestroy();
        if (mLoopViewPager != null) mLoopViewPager.stopLoop();
    }


    /**
     * 打印屏幕密度信息（测试用）
     */
    public void logDisplayInfo() {
        //获得完整宽度
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        // Metrics are read once from resources and once from the default display, and both sets
        // are logged. The final toast shows 200 dp converted to pixels by dip2px.
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        //密度比例系数
        float density = dm.density;
        //密度dpi
        int densityDPI = dm.densityDpi;
        Log.e("DisplayMetrics", "xdpi=" + dm.xdpi + "; ydpi=" + dm.ydpi);
        Log.e("DisplayMetrics", "density=" + density + "; densityDPI=" + densityDPI);
        Log.e("DisplayMetrics(111)", "screenWidth=" + dm.widthPixels + "; screenHeight=" + dm.heightPixels);
        DisplayMetrics dm2 = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        density = dm2.density;
        densityDPI = dm2.densityDpi;
        int screenWidth = (int) (dm2.widthPixels * density + 0.5f);
        int screenHeight = (int) (dm2.heightPixels * density + 0.5f);
        Log.e("DisplayMetrics", "xdpi=" + dm2.xdpi + "; ydpi=" + dm2.ydpi);
        Log.e("DisplayMetrics", "density=" + density + "; densityDPI=" + densityDPI);
        Log.e("DisplayMetrics(222)", "screenWidthDip=" + dm2.widthPixels + "; screenHeightDip=" + dm2.heightPixels);
        Log.e("DisplayMetrics(222)", "screenWidth=" + screenWidth + "; screenHeight=" + screenHeight);
        showShortToast(dip2px(getContext(), 200) + "");
    }


    /**
     * Needs an attached activity; when getActivity() returns null, this call throws.
     */
    private WindowManager getWindowManager() {
        return getActivity().getWindowManager();
    }

    /**
     * 根据手机分辨率从dp的单位转成为px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 and then truncating. At density 3.0, 200 dp
        // gives 600.5, which becomes 600. At 2.75, 15 dp gives 41.25 + 0.5 = 41.75, which becomes
        // 41.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 提示 开启推送
     */
    private void dialogPush() {
        // Prompts only a logged-in user, judged by a non-empty user ID, whose push is not started
        // yet.
        if (!TextUtils.isEmpty(UserAuthUtils.getUserID()) && !UserAuthUtils.startPush()) {
            new GeneralDialogFragment.Builder()
                    .setLayoutID(R.layout.dialog_update_apk)
                    .setFragmentManager(getFragmentManager())
                    .setTopResID(R.drawable.ic_dialog_top_message)
                    .setTitle(getString(R.string.start_push_title))
                    .setContent(getString(R.string.start_push_content))
                    .setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            switch (v.getId()) {
                                case R.id.tv_confirm:
                                    SystemOutTools.getInstance().logMessage("推送链接...");

                                    // Confirm asks the presenter to set the push alias; the answer
                                    // comes back through setPushAliasSuccess or setPushAliasFail.
                                    homeFragmentPresenter.setPushAlias(getActivity());
                                    break;
                            }
                        }
                    })
                    .create().showDialog();
        }
    }

    /**
     * 跳转 系统页面开启通知栏
     */
    public void isNoticeDialog() {

        SystemOutTools.getInstance().logMessage("开启通知..." + PushManagerTools.getInstance().isOpeningNotice(getActivity()));
        //未开启通知且已登录时，提示跳转到系统设置页开启
        if (!PushManagerTools.getInstance().isOpeningNotice(getActivity())) {
            SystemOutTools.getInstance().logMessage("没有开启通知...");
            // The settings prompt appears only when notifications are off and the user is logged
            // in.
            if (!TextUtils.isEmpty(UserAuthUtils.getUserID())) {
                new GeneralDialogFragment.Builder()
                        .setLayoutID(R.layout.dialog_update_apk)
                        .setFragmentManager(getFragmentManager())
                        .setTopResID(R.drawable.ic_dialog_top_message)
                        .setTitle(getString(R.string.start_push_persimi_setting))
                        .setContent(getString(R.string.start_push_setting))
                        .setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_confirm:
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // From API 9 the intent opens this app's system details
                                        // page, addressed by a "package" URI built from the app's
                                        // package name.
                                        if (Build.VERSION.SDK_INT >= 9) {
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                        } else if (Build.VERSION.SDK_INT <= 8) {
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                            intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                                        }
                                        // startActivity throws ActivityNotFoundException if no
                                        // activity handles the intent.
                                        startActivity(intent);
                                        break;
                                }
                            }
                        })
                        .create().showDialog();
            }
        }
    }

    /**
     * 获取 阳历 阴历 当前时间
     */
    void getCurrentTime() {

        // Reads today's date from the device clock in the default time zone.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added and January gives 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        // Any exception during the conversion or the label updates is swallowed, and labels not
        // yet set keep their layout text.
        try {
            // solarToLunar returns the lunar month at index 1 and the lunar day at index 2. For
            // example, lunar month 12, day 23 is shown as 腊月|廿三.
            int[] array = LunarCalendar.solarToLunar(year, month, day);
            tv_lunar_calendar.setText(monthStr[array[1] - 1] + "|" + cDay(array[2]));
            // The Gregorian label shows month and day, then the year after the bar.
            tv_gregorian_calendar.setText(month + "月" + day + "日|" + year);
        } catch (Exception e) {
        }

    }

    /**
     * Turns a lunar day number into its two-character name: the tens prefix nStr2[m / 10] followed
     * by the digit nStr1[m % 10]. For example, 3 gives 初三, 15 gives 十五 and 21 gives 廿一.
     */
    private static String cDay(int m) {
        String s = "";

        switch (m) {
            // Round days are handled first because the table rule would turn 10 into 十日 instead of
            // 初十.
            case 10:
                s = "初十";
                break;
            case 20:
                s = "二十";
                break;
            case 30:
                s = "三十";
                break;
            default:
                s = nStr2[m / 10];
                s += nStr1[m % 10];
        }
        return s;

    }

    //加载 图片 免费测测
    void loadImage(String number, String freeUrl, ImageView iv) {
        // Picks a local placeholder by product code and loads freeUrl into the card with that
        // placeholder.
        int resID = 0;
        // An empty url or an empty code falls back to the blossom placeholder.
        if (TextUtils.isEmpty(freeUrl)) {
            new ImageLoadUtils(getActivity()).commonDisplayImage(freeUrl, iv, R.drawable.confirm_blossom);
            return;
        }

        if (TextUtils.isEmpty(number)) {
            new ImageLoadUtils(getActivity()).commonDisplayImage(freeUrl, iv, R.drawable.confirm_blossom);
            return;
        }

        // parseInt throws NumberFormatException for a non-numeric item number.
        switch (Integer.parseInt(number)) {
            //财富
            case 8008:
                resID = R.drawable.confirm_wealth;
                break;
            //事业
            case 8019:
                resID = R.drawable.confirm_cause;
                break;
            //流年小运
            case 8009:
                resID = R.drawable.confirm_year;
                break;
            //健康
            case 8018:
                resID = R.drawable.confirm_healthy;
                break;
            //吉祥改名
            case 8010:
                resID = R.drawable.confirm_bname;
                break;
            //学业吉运
            case 8020:
                resID = R.drawable.confirm_schoolwork;
                break;
            //吉祥择日
            case 8011:
                // The date-picking code shares the cause image with code 8019.
                resID = R.drawable.confirm_cause;
                break;
            //解名
            case 8012:
                resID = R.drawable.confirm_name;
                break;
            //桃华
            case 8013:
                resID = R.drawable.confirm_blossom;
                break;
            default:
                break;
        }

        if (resID != 0) {
            new ImageLoadUtils(getActivity()).commonDisplayImage(freeUrl, iv, resID);
            return;
        }

    }

}
