/*
 * Binds EstimateResultFakeModel rows, each a name plus a list of detail lines, in one of two modes
 * chosen by CUR_TYPE. In check mode, convert also records each bound row's check image, name view
 * and detail view in three public lists, which the getters return. In picture mode nothing is
 * recorded. The isWealth flag, fixed at construction, only decides whether the blue image is shown
 * in check mode.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;

import java.util.ArrayList;
import java.util.List;

public class YearShareResultAdapter extends BaseQuickAdapter<EstimateResultFakeModel, BaseViewHolder>{

    /**
     * Starts as 1, the check mode. setType changes it without rebinding rows that are already
     * visible.
     */
    private int CUR_TYPE = 1;
    public final int CHECK_SHARE_CONTENT = 1;
    public final int CREATE_SHARE_PIC = 2;

    /**
     * Filled in check mode only, with one entry appended per bind. Nothing in this class clears
     * these lists, so a row that is bound again adds its views again.
     */
    public List<ImageView> listImage = new ArrayList<>();
    public List<TextView> listTvName = new ArrayList<>();
    public List<TextView> listTvDetail = new ArrayList<>();

    /**
     * Set only by the constructor. In check mode, true hides image_blue and false shows it.
     */
    private boolean isWealth = true;

    public YearShareResultAdapter(int layoutResId, @Nullable List<EstimateResultFakeModel> data,boolean isWealth) {
        super(layoutResId, data);
        this.isWealth = isWealth;
    }

    public void setType(int type){
        this.CUR_TYPE = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateResultFakeModel item) {
        SystemOutTools.getInstance().logMessage("tag-n debug convert...1");
        switch (CUR_TYPE){
            case CHECK_SHARE_CONTENT:
                ImageView imageBlue = helper.getView(R.id.image_blue);
                // check_undo is shown and recorded, check_undo2 is made INVISIBLE so it keeps its
                // space, and iv_doubt is made GONE so it takes none.
                helper.getView(R.id.check_undo).setVisibility(View.VISIBLE);
                listImage.add(helper.getView(R.id.check_undo));
                helper.getView(R.id.check_undo2).setVisibility(View.INVISIBLE);
                helper.getView(R.id.iv_doubt).setVisibility(View.GONE);
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.getName());
                tvName.setTextColor(Color.parseColor("#B7B7B7"));
                TextView tvDetail = helper.getView(R.id.tv_detail);
                // Joins details with a newline between entries and none after the last, so
                // ["a","b","c"] gives "a\nb\nc". A null or empty list writes an empty string, so a
                // recycled row drops the old text.
                if(item.getDetails() != null && item.getDetails().size() > 0){
                    StringBuffer sb = new StringBuffer();//大运、流年各做一个空行

                    for(int i = 0;i<item.getDetails().size();i++){
                        if(i<item.getDetails().size()-1){
                            //最后一行无空行 小屏手机 显示不合理
                            sb.append(item.getDetails().get(i)+"\n");
                        }else{
                            sb.append(item.getDetails().get(i));
                        }
                    }
                    tvDetail.setText(sb.toString());
                }else{
                    tvDetail.setText("");
                }
                tvDetail.setTextColor(Color.parseColor("#B7B7B7"));

                listTvName.add(tvName);
                listTvDetail.add(tvDetail);

                // Both views are then shown on one line and end in an ellipsis when the text is
                // too long.
                setTextViewSingle(tvName);
                setTextViewSingle(tvDetail);

                SystemOutTools.getInstance().logMessage("tag-n debug convert...2");
                SystemOutTools.getInstance().logMessage("去掉---"+isWealth);
                if(isWealth){
                    imageBlue.setVisibility(View.GONE);
                }else {
                    imageBlue.setVisibility(View.VISIBLE);
                }
                break;
            case CREATE_SHARE_PIC:
                // Picture mode hides check_undo2 and iv_doubt with GONE and records no views. It
                // leaves check_undo, image_blue, the name colour and any line limits as the layout
                // or an earlier bind set them.
                helper.getView(R.id.check_undo2).setVisibility(View.GONE);
                helper.getView(R.id.iv_doubt).setVisibility(View.GONE);
                TextView userName = helper.getView(R.id.tv_name);
                userName.setText(item.getName());
                TextView tvDetail2 = helper.getView(R.id.tv_detail);
                if(item.getDetails() != null && item.getDetails().size() > 0){
                    StringBuffer sb = new StringBuffer();//大运、流年各做一个空行

                    for(int i = 0;i<item.getDetails().size();i++){
                        if(i<item.getDetails().size()-1){
                            //最后一行无空行 小屏手机 显示不合理
                            sb.append(item.getDetails().get(i)+"\n");
                        }else{
                            sb.append(item.getDetails().get(i));
                        }
                    }
                    tvDetail2.setText(sb.toString());
                }else{
                    tvDetail2.setText("");
                }
                tvDetail2.setTextColor(Color.parseColor("#B7B7B7"));
                SystemOutTools.getInstance().logMessage("去掉---"+isWealth);
                break;
        }


    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller are seen by this
     * adapter and by later bind calls.
     */
    public List<ImageView> getListImage() {
        return listImage;
    }

    public List<TextView> getListTvName() {
        return listTvName;
    }

    public List<TextView> getListTvDetail() {
        return listTvDetail;
    }

    /**
     * Forces a text view onto a single line with a trailing ellipsis. Check mode applies it to
     * both the name and detail views.
     */
    void setTextViewSingle(TextView textView){
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
