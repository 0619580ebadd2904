/*
 * Turns each BannerModel into a full-size, center-cropped ImageView for a looping view pager and
 * loads the model's image path into it with Glide. A click on a banner reports its image path,
 * type and path to an OnItemClickListener, unless VerificationUtils treats the click as a fast
 * repeat.
 */
package com.fenlalia.xuanpan.ui.main.home.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.widget.viewpager.LoopViewPagerAdapter;
import com.fenlalia.xuanpan.ui.main.home.model.BannerModel;

import java.util.List;

/**
 * Description:  封装功能首页viewpager adapter类
 */
public class HomeAdapter extends LoopViewPagerAdapter<BannerModel> {
    /**
     * Created on the first getItemView call and then shared by every banner view, since all of
     * them use MATCH_PARENT in both directions.
     */
    private ViewGroup.LayoutParams layoutParams;

    /**
     * May be null, and clicks are then ignored.
     */
    public OnItemClickListener mOnItemClickListener;

    public HomeAdapter(Context mContext, List<BannerModel> data, ViewPager mViewPager) {
        super(mContext, data, mViewPager);
    }

    @Override
    protected View getItemView(final BannerModel data) {
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ImageView banner = new ImageView(mContext);
        banner.setLayoutParams(layoutParams);
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(banner).load(data.getImgpath()).into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果和上次点击的时间间隔过短，视为多次点击。
                if (VerificationUtils.isFastDoubleClick(view.getId())) {
                    // The banner gets no id here, so the fast-click check uses the same key for
                    // every banner.
                    return ;
                } else {
                    if (mOnItemClickListener != null) {
                        // Passes the fields of the model captured when this banner's view was
                        // built.
                        mOnItemClickListener.onItemOnClick(data.getImgpath(), data.getType(), data.getPath());
                    }
                }
            }
        });
        return banner;
    }

    public interface OnItemClickListener {
        void onItemOnClick(String imgPath, String type, String path);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
