/*
 * Binds EstimateGreatFortuneItem rows for the year share screen in two modes chosen by CUR_TYPE,
 * plus an isMonthClick flag that controls each row's show-year button. convert first applies the
 * button visibility, then runs the branch for the current mode, which fills the age, date,
 * shensha, fluent-year and taisui views. Both flags are adapter-wide state whose setters do not
 * refresh the list, so set them before rows are bound or follow them with a rebind. Unlike the
 * past-result adapter, a null shensha or an absent fluent year here clears the text without hiding
 * the view.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.widget.textview.ExpandableTextView;

import java.util.List;

public class YearSharePicAdapter extends BaseQuickAdapter<EstimateGreatFortuneItem, BaseViewHolder>{

    /**
     * Mode codes used as switch case labels, which is allowed because they are final fields
     * initialised with constants.
     */
    public final int CHECK_SHARE_CONTENT = 1;
    public final int CREATE_SHARE_PIC = 2;

    private int CUR_TYPE = CHECK_SHARE_CONTENT;

    private boolean isFirst = false;

    /**
     * Defaults to true, so the show-year button stays visible until setMonthClick(false) is
     * called.
     */
    private boolean isMonthClick = true;

    public YearSharePicAdapter(int layoutResId, @Nullable List<EstimateGreatFortuneItem> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the mode, so rows already shown keep their old binding until they are bound
     * again.
     */
    public void setType(int type){
        this.CUR_TYPE = type;
    }

    public void setMonthClick(boolean isMonthClick) {
        this.isMonthClick = isMonthClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateGreatFortuneItem item) {
        // INVISIBLE hides the button but keeps its space, so the row layout does not shift between
        // the two states.
        if(isMonthClick){
            helper.getView(R.id.btn_show_year).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.btn_show_year).setVisibility(View.INVISIBLE);
        }
        switch (CUR_TYPE){
            case CHECK_SHARE_CONTENT:
                SystemOutTools.getInstance().logMessage("item.getAge()---"+item.getAge());
                // For "12岁" the split yields "12", which is not "1", so the date reads "<year> |
                // 立春后". Calling equals on the literal means a null age (text without 岁) does not
                // throw and also gets the 立春后 label.
                if(!TextUtils.isEmpty(item.getAge())){
                    String age = null;
                    if(item.getAge().contains("岁")) {
                        String[] ageStr = item.getAge().split("岁");
                        age = ageStr[0];
                    }

                    helper.setText(R.id.tv_age, age);

                    if(String.valueOf("1").equals(age)){
                        helper.setText(R.id.tv_date, item.getYear() +" | "+"出生后");
                    }else {
                        helper.setText(R.id.tv_date, item.getYear() +" | "+"立春后");
                    }
                }

                // A null shensha only clears the text and leaves the view's visibility alone, so a
                // view that was shown for an earlier item stays shown with empty text.
                if(item.getShensha() != null){
                    helper.setVisible(R.id.tv_shensha, true);
                    ExpandableTextView tv_shensha = helper.getView(R.id.tv_shensha);
                    tv_shensha.setText("神煞:"+item.getShensha());
                }else {
                    ExpandableTextView tv_shensha = helper.getView(R.id.tv_shensha);
                    tv_shensha.setText("");
                }

                // Writes the single fluentYear first. The next block overwrites it with the joined
                // list when a list exists, or writes the same string again when the list is empty.
                if(item.getFluentYear() != null){
                    TextView tvView = helper.getView(R.id.tv_fluentYear);
                    helper.setVisible(R.id.tv_fluentYear, true);
                    helper.setText(R.id.tv_fluentYear,item.getFluentYear());
                    tvView.setTextColor(Color.parseColor("#B7B7B7"));
                }

                // The list wins over the single string. When both are absent the text is cleared,
                // but the view's visibility and colour are left as they were.
                if(item.getFluentYears() != null && item.getFluentYears().size() > 0){
                    StringBuffer sb = new StringBuffer();//大运、流年各做一个空行

                    for(int i = 0;i<item.getFluentYears().size();i++){
                        if(i<item.getFluentYears().size()){
                            //最后一行无空行 小屏手机 显示不合理
                            sb.append(item.getFluentYears().get(i)+"\n");
                        }else{
                            sb.append(item.getFluentYears().get(i));
                        }
                    }
                    TextView tvView = helper.getView(R.id.tv_fluentYear);
                    helper.setVisible(R.id.tv_fluentYear, true);
                    helper.setText(R.id.tv_fluentYear,sb.toString());
                    tvView.setTextColor(Color.parseColor("#B7B7B7"));
                }else if(!TextUtils.isEmpty(item.getFluentYear())){
                    TextView tvView = helper.getView(R.id.tv_fluentYear);
                    helper.setVisible(R.id.tv_fluentYear, true);
                    helper.setText(R.id.tv_fluentYear,item.getFluentYear());
                    tvView.setTextColor(Color.parseColor("#B7B7B7"));
                }else {
                    helper.setText(R.id.tv_fluentYear, "");
                }

                // A null taisui writes an empty string, so a recycled row drops the previous
                // item's text.
                if(item.getTaisui() != null){
                    helper.setText(R.id.tv_taisui, item.getTaisui());
                }else {
                    helper.setText(R.id.tv_taisui, "");
                }
                break;
            case CREATE_SHARE_PIC:
                // Same age parsing and date-suffix rule as the check mode.
                if(!TextUtils.isEmpty(item.getAge())){
                    String age = null;
                    if(item.getAge().contains("岁")) {
                        String[] ageStr = item.getAge().split("岁");
                        age = ageStr[0];
                    }

                    helper.setText(R.id.tv_age, age);

                    if(String.valueOf("1").equals(age)){
                        helper.setText(R.id.tv_date, item.getYear() +" | "+"出生后");
                    }else {
                        helper.setText(R.id.tv_date, item.getYear() +" | "+"立春后");
                    }
                }

                if(item.getShensha() != null){
                    helper.setVisible(R.id.tv_shensha, true);
                    ExpandableTextView tv_shensha = helper.getView(R.id.tv_shensha);
                    tv_shensha.setText("神煞:"+item.getShensha());
                }else {
                    ExpandableTextView tv_shensha = helper.getView(R.id.tv_shensha);
                    tv_shensha.setText("");
                }

                // No branch in this mode sets a colour, so the fluent-year text keeps the colour
                // from the layout or from an earlier bind.
                if(item.getFluentYears() != null && item.getFluentYears().size() > 0){
                    StringBuffer sb = new StringBuffer();//大运、流年各做一个空行

                    for(int i = 0;i<item.getFluentYears().size();i++){
                        if(i<item.getFluentYears().size()){
                            //最后一行无空行 小屏手机 显示不合理
                            sb.append(item.getFluentYears().get(i)+"\n");
                        }else{
                            sb.append(item.getFluentYears().get(i));
                        }
                    }
                    helper.setVisible(R.id.tv_fluentYear, true);
                    helper.setText(R.id.tv_fluentYear,sb.toString());
                }else if(!TextUtils.isEmpty(item.getFluentYear())){
                    helper.setVisible(R.id.tv_fluentYear, true);
                    helper.setText(R.id.tv_fluentYear,item.getFluentYear());
                }else {
                    helper.setText(R.id.tv_fluentYear, "");
                }

                if(item.getTaisui() != null){
                    helper.setText(R.id.tv_taisui, item.getTaisui());
                }else {
                    helper.setText(R.id.tv_taisui, "");
                }
                break;
        }
    }

    /**
     * Forces a text view onto one line and ends overflowing text with an ellipsis.
     */
    void setTextViewSingle(TextView textView){
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Converts dp to pixels with the display density and rounds positive values to nearest: 10dp
     * at density 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dip2px(Context context, float f)
    {
        return (int)(0.5F + f * context.getResources().getDisplayMetrics().density);
    }
}
