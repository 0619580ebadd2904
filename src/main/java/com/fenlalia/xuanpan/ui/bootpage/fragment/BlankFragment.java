/*
 * Shows the first-run guide: a three-page BGABanner with three indicator images and enter and skip
 * buttons. initData calls initAdapter, which sets the header, wires the enter/skip delegate and
 * the page listener, then inflates the three guide layouts as the banner's pages. Pressing enter
 * or skip records through UserAuthUtils that the guide was opened, starts MainActivity and
 * finishes the host activity. The BootPageView callbacks do nothing.
 */
package com.fenlalia.xuanpan.ui.bootpage.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.bootpage.view.BootPageView;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */

public class BlankFragment extends BaseFragment implements BootPageView {
    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;
    @BindView(R.id.indicator_image)
    ImageView indicator_image;
    @BindView(R.id.indicator_image2)
    ImageView indicator_image2;
    @BindView(R.id.indicator_image3)
    ImageView indicator_image3;
    @Override
    public int setLayoutID() {
        return R.layout.fragment_blank;
    }

    @Override
    public void initData() {
        initAdapter();
    }

    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static BlankFragment newInstance() {

        Bundle args = new Bundle();

        BlankFragment fragment = new BlankFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 初始化 Adapter
     */
    void initAdapter() {
       setHeadTitle(getString(R.string.app_name));
       showHead(false);
        // Both IDs must exist inside the inflated guide pages, and both buttons run the same
        // callback.
        mContentBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Records that the guide was opened, then replaces the host activity with
                // MainActivity; finish removes the guide screen from the back stack.
                UserAuthUtils.setOpenBootPage(true);
                ActivityUtils.startActivity(getActivity(), MainActivity.class);
                getActivity().finish();
            }
        });
        mContentBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                // Page i highlights one indicator and resets the other two: 0 lights
                // indicator_image3, 1 lights indicator_image, 2 lights indicator_image2. Any other
                // index changes nothing, which covers the three pages added below.
                switch (i){
                    case 0:
                        indicator_image3.setImageResource(R.drawable.ic_birth_record_gender_selected);
                        indicator_image2.setImageResource(R.drawable.ic_birth_record_gender_normal);
                        indicator_image.setImageResource(R.drawable.ic_birth_record_gender_normal);
                        break;
                    case 1:
                        indicator_image.setImageResource(R.drawable.ic_birth_record_gender_selected);
                        indicator_image2.setImageResource(R.drawable.ic_birth_record_gender_normal);
                        indicator_image3.setImageResource(R.drawable.ic_birth_record_gender_normal);
                        break;
                    case 2:
                        indicator_image2.setImageResource(R.drawable.ic_birth_record_gender_selected);
                        indicator_image3.setImageResource(R.drawable.ic_birth_record_gender_normal);
                        indicator_image.setImageResource(R.drawable.ic_birth_record_gender_normal);
                        break;

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The order of these pages fixes the indices used in onPageSelected, so adding or
        // reordering pages means updating that switch as well.
        List<View> views = new ArrayList<>();
        views.add(View.inflate(getContext(), R.layout.layout_guide_one, null));
        views.add(View.inflate(getContext(), R.layout.layout_guide_two, null));
        views.add(View.inflate(getContext(), R.layout.layout_guide_three, null));

        mContentBanner.setData(views);

    }

    @Override
    public void onResume() {
        // Resets the banner background to white on every resume, before the superclass resume
        // runs.
        mContentBanner.setBackgroundResource(android.R.color.white);
        super.onResume();
    }


    /**
     * The BootPageView callbacks are left empty, so a presenter calling them has no effect here.
     */
    @Override
    public void jumpAppMain() {

    }

    @Override
    public void loadDataFail(String msg) {

    }

    @Override
    public void loadRequestTimeOut() {

    }
}
