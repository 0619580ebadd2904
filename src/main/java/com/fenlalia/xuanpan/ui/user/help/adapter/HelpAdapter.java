/*
 * Binds one help entry per row, setting its name, tested count, image and the state of its two
 * buttons. The status and the expiry time decide the text and look of the first button, whether
 * the second button shows, and the line about how many helpers remain. HelpFragment reads the
 * label set here to decide what a click does.
 */
package com.fenlalia.xuanpan.ui.user.help.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.help.model.HelpDetailedModel;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpDetailedModel, BaseViewHolder> {

    public HelpAdapter(
            int layoutResId, List<HelpDetailedModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpDetailedModel item) {
        helper.setText(R.id.tv_title,item.getName());
        // For example, a help_times of "12" shows as "12人已测".
        helper.setText(R.id.tv_number,item.getHelp_times()+"人已测");
        // Clicks on these two buttons go to the fragment's item-child listener, not to the row
        // itself.
        helper.addOnClickListener(R.id.sb_check_the_details).addOnClickListener(R.id.sb_check_the_details_two);
        Button redemption = helper.getView(R.id.sb_check_the_details);
        Button calculation = helper.getView(R.id.sb_check_the_details_two);

        long currentTime= System.currentTimeMillis();
        // etime is in seconds and is multiplied by 1000 to compare with the millisecond clock; if
        // it ends 5000 ms before now, the difference is -5000 and the entry counts as expired.
        long TimeDifference = (Long.parseLong(item.getEtime()) * 1000) - currentTime;

        // For an empty status, or any value other than "0", "1" or "2", the remaining-count text
        // and both buttons are not touched here.
        if (!TextUtils.isEmpty(item.getStatus())){
            //未完成
            if (item.getStatus().equals("0")){
                // An expired entry gets the "help again" label and the second button is hidden.
                if (TimeDifference<0){
                    //过期
                    helper.setText(R.id.tv_number_of_remaining,"时间已过，助力已失效");
                    redemption.setBackgroundResource(R.drawable.shape_help_bg);
                    redemption.setTextColor(Color.parseColor("#19B37B"));
                    redemption.setText("重新助力");
                    calculation.setVisibility(View.GONE);

                }else {
                    // The remaining count is need minus help; for need "5" and help "2" the text
                    // reads "需5人助力,还差3人".
                    int need = Integer.parseInt(item.getNeed_count());
                    int help = Integer.parseInt(item.getHelp_count());
                    helper.setText(R.id.tv_number_of_remaining,"需"+item.getNeed_count()+"人助力,还差"+(need-help)+"人");
                    redemption.setText("助力详情");
                    redemption.setTextColor(Color.parseColor("#AAAAAA"));
                    redemption.setBackgroundResource(R.drawable.shape_help_look_xiang_bg);
                    calculation.setVisibility(View.VISIBLE);
                }
            }
            //已完成
            if (item.getStatus().equals("1")){
                helper.setText(R.id.tv_number_of_remaining,"助力已完成");
                redemption.setBackgroundResource(R.drawable.shape_help_calculation_bg);
                redemption.setTextColor(Color.parseColor("#FFFFFF"));
                redemption.setText("立即测算");
                calculation.setVisibility(View.GONE);
            }
            //已测过
            if (item.getStatus().equals("2")){
                // Status "2" uses the same button style as "1" but a different label, which sends
                // the fragment down its "test again" path.
                helper.setText(R.id.tv_number_of_remaining,"您还想再测一次吗?");
                redemption.setBackgroundResource(R.drawable.shape_help_calculation_bg);
                redemption.setTextColor(Color.parseColor("#FFFFFF"));
                redemption.setText("再测一次");
                calculation.setVisibility(View.GONE);

            }
        }

        //加载图片
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(helper.itemView).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_image));
        }
    }
}
