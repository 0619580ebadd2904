/*
 * A three-level location picker in which one RecyclerView lists provinces, then the chosen
 * province's children, then the chosen city's children. The constructor binds the views and starts
 * parsing province.json from assets on an IO thread; the list arrives on the main thread in
 * loadDataSuccess, which builds the adapter. Each item tap fills the first empty level among
 * selectProvince, selectCity and selectArea, shows its name in a label, and swaps the list to its
 * children. Tapping a label clears that level and every deeper one. The choice goes to
 * OnSureCityClickListener on confirm, or on its own once the third level is picked.
 */
package com.fenlalia.xuanpan.widget.picker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.widget.picker.adapter.CityAdapter;
import com.fenlalia.xuanpan.widget.picker.model.CityModel;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CityPicker extends OptionPicker {
    private LinearLayout llSelectList;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private Button btnCancel;
    private Button btnSure;
    /**
     * The full top-level list; null until loading finishes.
     */
    private List<CityModel> cityModels;
    /**
     * The levels fill in order, and a deeper selection is non-null only when every shallower one
     * is.
     */
    private CityModel selectProvince;
    private CityModel selectCity;
    private CityModel selectArea;
    /**
     * Created in loadDataSuccess, not in the constructor.
     */
    private CityAdapter cityAdapter;
    private RecyclerView recyclerView;
    private OnSureCityClickListener mOnSureCityClickListener;

    public CityPicker(Activity activity) {
        super(activity, new String[]{

        });
        // initView has to run before loading, because loadDataSuccess sets the adapter on
        // recyclerView.
        initView();
        setSelectedIndex(1);
        setDividerRatio(0);
        loadProvinceData();
    }

    public void initView() {
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        llSelectList = (LinearLayout) getContentView().findViewById(R.id.ll_select_list);
        tvProvince = (TextView) getContentView().findViewById(R.id.tv_province);
        tvCity = (TextView) getContentView().findViewById(R.id.tv_city);
        tvArea = (TextView) getContentView().findViewById(R.id.tv_area);
        btnCancel = (Button) getContentView().findViewById(R.id.btn_cancel);
        btnSure = (Button) getContentView().findViewById(R.id.btn_sure);

        // All five views share onViewClicked, which dispatches on the view id.
        tvProvince.setOnClickListener(this::onViewClicked);
        tvCity.setOnClickListener(this::onViewClicked);
        tvArea.setOnClickListener(this::onViewClicked);
        btnCancel.setOnClickListener(this::onViewClicked);
        btnSure.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void showAfter() {
        showAnimation();
    }

    @Override
    public void dismiss() {
        hideAnimation();
    }

    public OnSureCityClickListener getOnSureCityClickListener() {
        return mOnSureCityClickListener;
    }

    public void setOnSureCityClickListener(OnSureCityClickListener onSureCityClickListener) {
        this.mOnSureCityClickListener = onSureCityClickListener;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the area brings back the selected city's children; the province and the
            // city stay.
            case R.id.tv_area:
                selectArea = null;
                tvArea.setVisibility(View.GONE);
                cityAdapter.setNewData(selectCity.getChild());
                llSelectList.setVisibility(View.VISIBLE);
                break;
            // Clearing the city also clears the area, which keeps the levels in order, and then
            // lists the province's children.
            case R.id.tv_city:
                selectCity = null;
                tvCity.setVisibility(View.GONE);
                selectArea = null;
                tvArea.setVisibility(View.GONE);
                cityAdapter.setNewData(selectProvince.getChild());
                llSelectList.setVisibility(View.VISIBLE);
                break;
            // Resets all three levels and shows the full province list again.
            case R.id.tv_province:
                selectProvince = null;
                tvProvince.setVisibility(View.GONE);
                selectCity = null;
                tvCity.setVisibility(View.GONE);
                selectArea = null;
                tvArea.setVisibility(View.GONE);
                cityAdapter.setNewData(cityModels);
                llSelectList.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sure:
                if (mOnSureCityClickListener != null) {
                    // Reports whatever has been picked so far, so choosing only a province and
                    // then confirming gives (province, null, null).
                    mOnSureCityClickListener.onSure(selectProvince, selectCity, selectArea);
                }
                // falls through: confirming also closes the picker
            case R.id.btn_cancel:
                // Reached by both buttons; it starts the exit animation, and the picker closes 200
                // ms later.
                dismiss();
                break;
        }
    }

    /**
     * Each tap goes down one level: the first picks a province, the second a city, the third an
     * area. After all three are set, further taps change nothing.
     */
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Log.e("position", position + "");
        if (selectProvince == null) {
            selectProvince = (CityModel) adapter.getItem(position);
            cityAdapter.setNewData(selectProvince.getChild());
            tvProvince.setText(selectProvince.getName());
            tvProvince.setVisibility(View.VISIBLE);
        } else if (selectCity == null) {
            selectCity = (CityModel) adapter.getItem(position);
            cityAdapter.setNewData(selectCity.getChild());
            tvCity.setText(selectCity.getName());
            tvCity.setVisibility(View.VISIBLE);
        } else if (selectArea == null) {
            selectArea = (CityModel) adapter.getItem(position);
            cityAdapter.setNewData(selectArea.getChild());
            tvArea.setText(selectArea.getName());
            tvArea.setVisibility(View.VISIBLE);
            // Hidden once all three levels are set; tapping any label makes it visible again.
            llSelectList.setVisibility(View.INVISIBLE);
            // The automatic report and close happen only when a listener is set; without one, the
            // picker stays open with the list hidden.
            if (mOnSureCityClickListener != null) {
                mOnSureCityClickListener.onSure(selectProvince, selectCity, selectArea);
                dismiss();
            }
        }
    }

    @NonNull
    @Override
    protected View makeCenterView() {

        return LayoutInflater.from(getContext()).inflate(R.layout.view_custom_city, null);

    }

    /**
     * Runs on the main thread with the parsed top-level list, and wires item taps to
     * onItemClicked.
     */
    public void loadDataSuccess(List<CityModel> cityModels) {
        this.cityModels = cityModels;
        cityAdapter = new CityAdapter(R.layout.item_text, cityModels);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(this::onItemClicked);
    }

    @SuppressLint("CheckResult")
    public void loadProvinceData() {
        Flowable.create((FlowableEmitter<InputStream> e) -> {
            // subscribeOn puts this create block, and so the asset open, on the IO scheduler.
            InputStream is = getContext().getAssets().open("province.json");
            e.onNext(is);
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .map((InputStream is) -> {
                    Gson gson = new Gson();
                    // The TypeToken keeps the CityModel element type, which a plain List.class
                    // would lose, so Gson builds CityModel objects.
                    return (List<CityModel>) gson.fromJson(new InputStreamReader(is), new TypeToken<List<CityModel>>() {
                    }.getType());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<CityModel> cityModels) -> {
                    // observeOn has moved delivery to the main thread, where the RecyclerView may
                    // be touched.
                    loadDataSuccess(cityModels);
                });
    }

    @Nullable
    @Override
    protected View makeHeaderView() {
        return null;
    }

    @Nullable
    @Override
    protected View makeFooterView() {
        return null;
    }

    /**
     * Fades in from alpha 0 and rises from 300 px below rest, over 200 ms.
     */
    private void showAnimation() {//显示动画
        ViewGroup rootView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .playTogether(ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(rootView, "translationY", 300f, 0f));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    private void hideAnimation() {//隐藏动画
        ViewGroup rootView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .playTogether(ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(rootView, "translationY", 0f, 300f));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached after a cancel, because Animator calls onAnimationEnd then as well.
                dismissImmediately();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Arguments come in the order province, city, area; the trailing ones are null when fewer
     * levels were chosen before confirming.
     */
    public interface OnSureCityClickListener {
        void onSure(CityModel cityModel, CityModel cityModel1, CityModel cityModel2);
    }
}
