/*
 * Shows a full-screen dialog where the user picks a place, using a map, a live location fix and a
 * list of nearby points of interest. Once location permission is granted, the geocoder, POI
 * search, location service and map are set up. The first fix builds the list adapter, centres the
 * map and creates the search dialog. Every centring or map drag ends in a reverse geocode whose
 * POI list refills the adapter. A typed search runs a city POI search and moves the map to the
 * first hit, and tapping a row passes its PoiInfo to the builder's listener and dismisses the
 * dialog.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.other.service.LocationService;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.SelectAddressAdapter;
import com.fenlalia.xuanpan.widget.dialog.ExplainDialogFragment;

import java.math.BigDecimal;
import java.util.List;

public class SelectAddressFragment extends DialogFragment {

    /**
     * Used as the tag when showDialog adds this fragment to the transaction.
     */
    final String TAG = "SelectAddressFragment";

    private Builder mBuilder;

    /**
     * Written into the window attributes by initWindows together with gravity.
     */
    private float dimAmount = 0.6f;

    private int gravity = Gravity.CENTER;

    protected Unbinder mUnbinder;

    @BindView(R.id.tv_head_title)
    TextView tv_head_title;

    @BindView(R.id.ry_address_list)
    RecyclerView ryAddressList;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.mv_map)
    MapView mvMap;

    private GeoCoder mSearch;

    private PoiSearch mPoiSearch;

    /**
     * Created lazily on the first location fix, with that fix's city, so the search button does
     * nothing before a fix arrives.
     */
    private SearchAddressFragment mSearchAddress;

    /**
     * Latest fix from the location service. It stays null until the first fix, the listener uses
     * that null to recognise the first fix, and onDestroy resets it.
     */
    private BDLocation location;

    private BaiduMap mBaiduMap;

    private LocationService locationService;

    private SelectAddressAdapter addressAdapter;

    /**
     * Set to true when a typed search is about to move the map, and read and reset by the next
     * onMapStatusChangeFinish, so only the move caused by the search keeps the search text.
     */
    private boolean isSearchResult = false;

    /**
     * Receives a fix about every 5000 ms (see initLocationOptions). The adapter and the search
     * dialog are created only on the first fix, and later fixes only replace the stored location.
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (addressAdapter == null) {
                initRecyclerView(location);
            }
            // Centres the map only on the first fix and only if initMap already ran. If the fix
            // comes before the map, initMap centres it later, because location is then set, so
            // centring happens once either way.
            if (mBaiduMap != null && SelectAddressFragment.this.location == null) {
                mvMap.setVisibility(View.VISIBLE);
                centerToLocation(location, 250);
            }
            if (mSearchAddress == null) {
                mSearchAddress = new SearchAddressFragment.Builder()
                        .setFragmentManager(getFragmentManager())
                        .setOnSearchAddressListener(new SearchAddressFragment.OnSearchAddressListener() {
                            @Override
                            public void onSearchAddress(SuggestionResult.SuggestionInfo info) {
                                // The result comes back in mPoiSearchListener.onGetPoiResult,
                                // which moves the map. The flag is set so the resulting map move
                                // does not wipe the text set below.
                                mPoiSearch.searchInCity(new PoiCitySearchOption().city(info.city).keyword(info.key).scope(1));
                                isSearchResult = true;
                                tvSearch.setText(info.key);
                            }
                        })
                        .setCity(location.getCity())
                        .create();
            }
            // Stored only after the checks above, because they rely on the field still being null
            // on the first fix.
            SelectAddressFragment.this.location = location;
            Log.e("location", new BigDecimal(location.getLatitude() + "") + " " + new BigDecimal(location.getLongitude() + ""));
        }
    };

    /**
     * Handles both geocode directions for mSearch. The reverse result is what fills the address
     * list.
     */
    private OnGetGeoCoderResultListener mCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            //获取地理编码结果
            LatLng location = result.getLocation();
            // Reverse-geocodes the found point so the list shows places around it, then pans the
            // map there after clearing the overlays.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location));
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(location);
            mBaiduMap.clear();
            mBaiduMap.animateMapStatus(update);
        }


        // Every call to setPopupTipsInfo ends here. A failed lookup, a missing POI list, or an
        // adapter not yet created (no fix so far) leaves the list unchanged.
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            //获取反向地理编码结果
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            Log.e("result", result.getAddress());
            List<PoiInfo> poiList = result.getPoiList();
            if (poiList == null || addressAdapter == null) {
                return;
            }
            // Replaces the whole list, so rows always describe the latest reverse-geocoded point.
            addressAdapter.setNewData(poiList);
            Log.e("poiList", poiList.size() + "");
        }
    };
    /**
     * Only onGetPoiResult acts. The detail and indoor callbacks are required by the interface and
     * do nothing.
     */
    OnGetPoiSearchResultListener mPoiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                return;
            }
            // Only the first POI is used. Its coordinates are wrapped in a new BDLocation so
            // centerToLocation can be reused.
            List<PoiInfo> allPoi = result.getAllPoi();

            if (allPoi == null) {
                return;
            }
            LatLng latLng = allPoi.get(0).location;
            BDLocation location = new BDLocation();
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            // This lookup and the one inside centerToLocation both target the same point, and the
            // second result simply replaces the first in the list.
            setPopupTipsInfo(latLng);
            centerToLocation(location, 250);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Needed for the framework to re-create the fragment. In that case mBuilder is null, so
     * showDialog does nothing and no selection listener is called.
     */
    public SelectAddressFragment() {
    }

    /**
     * Reached only through Builder.create, which hands over the fragment manager and listener.
     */
    @SuppressLint("ValidFragment")
    private SelectAddressFragment(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after state has been saved
     * does not throw. It does nothing without a builder or fragment manager.
     */
    public void showDialog() {
        if (mBuilder != null && mBuilder.getFragmentManager() != null) {
            FragmentTransaction transaction = mBuilder.getFragmentManager().beginTransaction();
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Window tweaks run here rather than in onCreateView because the dialog window is only fully
     * set up once the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        //去除dialog标题分割线
        removeDiver();
        initWindows();
    }

    @Override
    public void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    /**
     * Makes the dialog fill the screen with a transparent background. The dimAmount written here
     * only applies while FLAG_DIM_BEHIND is set, and that flag is cleared at the end, so nothing
     * behind is dimmed.
     */
    protected void initWindows() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        lp.gravity = gravity;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.DialogAnimationPushCenter;
        window.setAttributes(lp);
        // Without a context the resource-based background cannot be set, so the background and
        // flag steps are skipped.
        if (getContext() == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Looks up the platform title divider by name and makes it transparent. Any exception is
     * printed and ignored, so a missing divider never stops the dialog from starting.
     */
    private void removeDiver() {
        try {
            int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = getDialog().findViewById(dividerId);
            if (divider != null)
                divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int setLayoutID() {
        return R.layout.fragment_select_address;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns, otherwise requesting the feature throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(setLayoutID(), container, false);
        // The bound views stay valid until mUnbinder.unbind in onDestroy.
        mUnbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void initData() {
        checkPermission();
    }

    /**
     * Called once from the first location fix. The adapter gets that fix's city, and its data
     * comes later from reverse-geocode results.
     */
    public void initRecyclerView(BDLocation location) {
        tv_head_title.setText("出生地址");
        addressAdapter = new SelectAddressAdapter(location.getCity());

        addressAdapter.setOnItemClickListener((adapter, view, i) -> SelectAddressFragment.this.onAddressSelected(adapter, view, i));
        ryAddressList.setAdapter(addressAdapter);
        ryAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The bottom offset reserves px_2 under each row, and onDraw paints the strip into exactly
        // that gap, inset by px_40 on both sides to match the left and right offsets.
        ryAddressList.addItemDecoration(new RecyclerView.ItemDecoration() {
            private Drawable mmDivider = new ColorDrawable(getResources().getColor(R.color.color_EFEFEF));

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = outRect.right = getResources().getDimensionPixelOffset(R.dimen.px_40);
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.px_2);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    // Example: a child with left 0, right 1080 and bottom 200 gets a strip from
                    // 0+px_40 to 1080-px_40 horizontally and from 200 to 200+px_2 vertically.
                    int left = view.getLeft() + getResources().getDimensionPixelOffset(R.dimen.px_40);
                    int right = view.getRight() - getResources().getDimensionPixelOffset(R.dimen.px_40);
                    int top = view.getBottom();
                    int bottom = top + getResources().getDimensionPixelOffset(R.dimen.px_2);
                    mmDivider.setBounds(left, top, right, bottom);
                    mmDivider.draw(c);
                }
            }
        });
    }

    /**
     * Shown when permission is refused. Its click re-runs checkPermission, so the user is asked
     * again until permission is granted.
     */
    public void checkPermissions() {
        new ExplainDialogFragment.Builder()
                .setFragmentManager(getFragmentManager())
                .setTitle("提示")
                .setContent("请允许定位权限！")
                .setOnClickListener(v -> SelectAddressFragment.this.checkPermission())
                .create()
                .showDialog();
    }

    /**
     * Everything location-related starts only here, after a grant. The init order matters: the
     * geocoder and POI search must exist before the first fix or map move calls them, and initMap
     * also centres on a fix that arrived before it.
     */
    public void checkPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(data -> {
                    SelectAddressFragment.this.initGeoCoder();
                    SelectAddressFragment.this.initPoiSearch();
                    SelectAddressFragment.this.initLocationServer();
                    SelectAddressFragment.this.initMap();
                })
                .onDenied(data -> checkPermissions())
                .start();
    }

    /**
     * The search button and the locate button both need a first fix: one needs mSearchAddress, the
     * other needs location. Until then the locate button returns inside centerToLocation.
     */
    @OnClick({R.id.iv_location_position, R.id.ll_head_right_layout, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location_position:
                // Clears the search text in both this view and the search dialog before going back
                // to the device's position.
                tvSearch.setText("");
                if (mSearchAddress != null) {
                    mSearchAddress.setSearchText("");
                }
                centerToLocation(location, 250);
                break;
            case R.id.ll_head_right_layout:
                // Ignores a second tap on the close area that comes too quickly after the first.
                if (VerificationUtils.isFastDoubleClick(R.id.ll_head_right_layout)) return;
                dismiss();
                break;
            case R.id.tv_search:
                if (mSearchAddress == null) return;
                mSearchAddress.showDialog();
                break;
        }
    }

    /**
     * The item cast works because the adapter's data only ever comes from reverse-geocode POI
     * lists.
     */
    private void onAddressSelected(BaseQuickAdapter adapter, View view, int i) {
        // Without a builder, as after re-creation, no listener is told.
        if (mBuilder != null && mBuilder.mOnAddressSelectListener != null)
            mBuilder.mOnAddressSelectListener.onAddressSelected((PoiInfo) adapter.getItem(i));
        dismiss();
    }

    /**
     * One GeoCoder serves both the forward and reverse callbacks in mCodeListener.
     */
    public void initGeoCoder() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(mCodeListener);
    }

    public void initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(mPoiSearchListener);
    }

    /**
     * Uses the application context so the service does not hold this fragment's context. The
     * listener is registered before start so no early fix is missed.
     */
    public void initLocationServer() {
        locationService = new LocationService(getContext().getApplicationContext());
        locationService.registerListener(myLocationListener);
        initLocationOptions();
        locationService.start();
    }

    /**
     * Hides the scale and zoom controls. A fix that arrived before the map was ready is applied
     * right away.
     */
    public void initMap() {
        //去除比例尺
        mvMap.showScaleControl(false);
        //去除缩放控件
        mvMap.showZoomControls(false);
        mBaiduMap = mvMap.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        if (location != null) {
            centerToLocation(location, 250);
        }
        // Only the finish callback does work. The other three are required by the interface.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            // Each time the map stops moving, the places around the new centre are reloaded.
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // The reverse geocode for the new centre refills the list with places near
                // wherever the user stopped.
                LatLng target = status.target;
                setPopupTipsInfo(target);

                // 地图移动并非由搜索结果引起时，清空搜索文字
                if (!isSearchResult) {
                    tvSearch.setText("");
                    if (mSearchAddress != null) {
                        mSearchAddress.setSearchText("");
                    }
                }
                // Reset after every move, so only the single move caused by a search keeps the
                // text.
                isSearchResult = false;
            }
        });
    }

    /**
     * Requests a high-accuracy BD09ll fix with address information, repeated every 5000 ms.
     */
    public void initLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 可选，设置定位模式，默认高精度. LocationMode. Hight_Accuracy：高精度； LocationMode. Battery_Saving：低功耗； LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("BD09ll"); // 可选，设置返回经纬度坐标类型，默认gcj02. gcj02：国测局坐标； bd09ll：百度经纬度坐标； bd09：百度墨卡托坐标； 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(5000); //可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0. 如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true); // 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true); // 可选，设置是否使用gps，默认false. 使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false); //可选，定位SDK内部是一个service，并放到了独立进程。 设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false);  //可选，设置是否收集Crash信息，默认收集，即参数为false
        // 5 * 60 * 1000 is 300000 ms, that is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000); //可选，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false);  //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        locationService.setLocationOption(option); // 将配置好的LocationClientOption对象传给定位服务
    }

    /**
     * 地图定位方法
     *
     * @param location 定位对象
     */
    public void centerToLocation(BDLocation location, int duration) {
        // A null location is ignored, which also covers the locate button being pressed before the
        // first fix.
        if (location == null) {
            return;
        }
        // The location layer is switched on just long enough to take the data and configuration,
        // then switched off again below, so the marker is not drawn while the settings are kept.
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        //配置定位图层显示方式,三个参数的构造器
        MyLocationConfiguration configuration = new MyLocationConfiguration(null, true, BitmapDescriptorFactory.fromResource(R.drawable.ic_arrow_back));
        //设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效，参见 setMyLocationEnabled(boolean)
        mBaiduMap.setMyLocationConfiguration(configuration);
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

        // 设置地图中心点
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 19 is fixed, so every centring, whether from a fix, a search or the locate button,
        // ends at the same zoom.
        builder.target(latLng).zoom(19);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.animateMapStatus(mapStatusUpdate, duration);

        // Refreshes the list for the new centre at once. The map move itself then triggers
        // onMapStatusChangeFinish, which asks again for its final target.
        setPopupTipsInfo(latLng);
    }

    /**
     * Sends a reverse-geocode request whose answer arrives in onGetReverseGeoCodeResult. It
     * requires initGeoCoder to have run.
     */
    public void setPopupTipsInfo(LatLng latLng) {
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The geocoder and location service are released here when they were created, and the
        // location listener is unregistered so later fixes no longer reach this fragment.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (locationService != null) {
            locationService.stop();
            locationService.unregisterListener(myLocationListener); //注销掉监听
        }
        // Runs before unbind, because unbind resets the bound view fields, mvMap among them.
        mvMap.onDestroy();
        mSearch = null;
        location = null;
        mBaiduMap = null;
        addressAdapter = null;
        // Comes last so that no step above touches a view after unbinding.
        mUnbinder.unbind();
    }

    /**
     * Holds what a fragment re-created by the framework would lose: the fragment manager used by
     * showDialog and the selection listener.
     */
    public static class Builder {
        private FragmentManager fragmentManager;
        private OnAddressSelectListener mOnAddressSelectListener;

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        /**
         * Each call returns a new fragment that shares this builder.
         */
        public SelectAddressFragment create() {
            return new SelectAddressFragment(this);
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public Builder setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener) {
            this.mOnAddressSelectListener = onAddressSelectListener;
            return this;
        }

        public OnAddressSelectListener getOnAddressSelectListener() {
            return mOnAddressSelectListener;
        }
    }

    /**
     * Returns null for a fragment built by the no-argument constructor.
     */
    public Builder getBuilder() {
        return mBuilder;
    }

    /**
     * Gets the PoiInfo of the tapped row just before the dialog dismisses itself.
     */
    public interface OnAddressSelectListener {
        void onAddressSelected(PoiInfo info);
    }
}
