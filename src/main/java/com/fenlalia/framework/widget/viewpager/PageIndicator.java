package com.fenlalia.framework.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlalia.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 viewPager引导页面小图标
 */

public class PageIndicator implements ViewPager.OnPageChangeListener {

    private List<ImageView> mImgList;
    //图像资源-选中
    private int img_select;
    //图像资源-未选中
    private int img_unSelect;
    private int mPageCount;
    //使用自定义图片
    public PageIndicator(Context context, LinearLayout ll, int pageCount) {
        // One indicator image is made per page, the first shown as selected.
        this.mPageCount = pageCount;
        mImgList = new ArrayList<ImageView>();
        img_select = R.drawable.ic_birth_record_gender_selected;
        img_unSelect = R.drawable.ic_birth_record_gender_normal;
        for (int i = 0; i < mPageCount; i++) {
            ImageView img = new ImageView(context);
            //新建一个显示图片控件
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Margins and size are raw pixels, not dp, so they appear smaller on dense screens.
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.height = 25;
            params.width = 25;
            if (i == 0) {
                img.setBackgroundResource(img_select);
            } else {
                img.setBackgroundResource(img_unSelect);
            }
            ll.addView(img, params);
            mImgList.add(img);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mPageCount; i++) {
            // LoopViewPager reports raw positions: raw 0 is a copy of the last page, raw 1 the
            // first page, raw count + 1 a copy of the first; a zero page count would divide by
            // zero, but the loop body never runs then.
            if ((position + mPageCount - 1) % mPageCount == i) {
                mImgList.get(i).setBackgroundResource(img_select);
            } else {
                mImgList.get(i).setBackgroundResource(img_unSelect);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
