/*
 * Binds each EstimateGreatFortuneItem into a year row in one of two modes chosen by CUR_TYPE:
 * CHECK_SHARE_CONTENT, the default, and CREATE_SHARE_PIC. BaseQuickAdapter calls convert for each
 * row as it is bound, and convert reads the current mode and fills the age, date, shensha,
 * fluent-year and taisui views from the item. The mode is adapter-wide state set through setType.
 * Set it before rows are bound, because rows already on screen keep their content until they are
 * bound again. Both modes parse the age and choose the date suffix the same way.
 */
package com.fenlalia.xuanpan.ui.main.estimate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.widget.textview.ExpandableTextView;

import java.util.List;

public class YearSharePastResultAdapter extends BaseQuickAdapter<EstimateGreatFortuneItem, BaseViewHolder>{

    /**
     * Mode codes read by convert. They are final fields initialised with constants, so Java treats
     * them as constant values, and that is what lets them serve as switch case labels even though
     * they are instance fields.
     */
    public final int CHECK_SHARE_CONTENT = 1;
    public final int CREATE_SHARE_PIC = 2;

    /**
     * Current binding mode. Only 1 and 2 have a branch, so any other value makes convert leave the
     * row's views as they are.
     */
    private int CUR_TYPE = CHECK_SHARE_CONTENT;

    private boolean isMonthClick = true;

    public YearSharePastResultAdapter(int layoutResId, @Nullable List<EstimateGreatFortuneItem> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the mode and does not refresh the list. Visible rows pick up the new mode only
     * after the caller triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setType(int type){
        this.CUR_TYPE = type;
    }

    public void setMonthClick(boolean isMonthClick) {
        this.isMonthClick = isMonthClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateGreatFortuneItem item) {
        switch (CUR_TYPE){
            case CHECK_SHARE_CONTENT:
                SystemOutTools.getInstance().logMessage("item.getAge()---"+item.getAge());
                // The age text is expected as a number followed by 岁. For "3岁" the split gives
                // ["3"], so age becomes "3". Text without 岁 leaves age null, which writes an empty
                // age view and takes the 立春后 branch. When the age text is empty, neither the age
                // view nor the date view is written.
                if(!TextUtils.isEmpty(item.getAge())){
                    String age = null;
                    if(item.getAge().contains("岁")) {
                        String[] ageStr = item.getAge().split("岁");
                        age = ageStr[0];
                    }

                    helper.setText(R.id.tv_age, age);

                    if(!TextUtils.isEmpty(age)){
                        // Age "1" is labelled 出生后 (after birth). Every other non-empty age, such
                        // as "3", gets 立春后 (after the Start of Spring), producing text of the form
                        // "<year> | 立春后".
                        if(age.equals(String.valueOf("1"))){
                            helper.setText(R.id.tv_date, item.getYear() +" | "+"出生后");
                        }else {
                            helper.setText(R.id.tv_date, item.getYear() +" | "+"立春后");
                        }
                    }else {
                        helper.setText(R.id.tv_date, item.getYear() +" | "+"立春后");
                    }
                }

                // The view is made visible when shensha is present and hidden when it is null.
                if(item.getShensha() != null){
                    helper.setVisible(R.id.tv_shensha, true);
                    // getView casts to the declared type, so the tv_shensha entry in the layout
                    // has to be an ExpandableTextView or this line throws a ClassCastException.
                    ExpandableTextView tv_shensha = helper.getView(R.id.tv_shensha);
                    tv_shensha.setText("神煞:"+item.getShensha());
                }else {
                    helper.setVisible(R.id.tv_shensha, false);
                }

                // The list form takes priority over the single fluentYear string. The single
                // string is used only when the list is null or empty, and when both are absent the
                // view is cleared and hidden.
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
                    // Both non-empty branches force the grey text colour, while the hidden branch
                    // leaves the colour unchanged.
                    tvView.setTextColor(Color.parseColor("#B7B7B7"));
                }else if(!TextUtils.isEmpty(item.getFluentYear())){
                    TextView tvView = helper.getView(R.id.tv_fluentYear);
                    helper.setVisible(R.id.tv_fluentYear, true);
                    helper.setText(R.id.tv_fluentYear,item.getFluentYear());
                    tvView.setTextColor(Color.parseColor("#B7B7B7"));
                }else {
                    helper.setText(R.id.tv_fluentYear, "");
                    helper.setVisible(R.id.tv_fluentYear, false);
                }

                // A null taisui writes an empty string, so a recycled row does not keep the
                // previous item's text.
                if(item.getTaisui() != null){
                    helper.setText(R.id.tv_taisui, item.getTaisui());
                }else {
                    helper.setText(R.id.tv_taisui, "");
                }
                break;
            case CREATE_SHARE_PIC:
                // Same age parsing and date-suffix choice as the check mode, without the log line.
                if(!TextUtils.isEmpty(item.getAge())){
                    String age = null;
                    if(item.getAge().contains("岁")) {
                        String[] ageStr = item.getAge().split("岁");
                        age = ageStr[0];
                    }

                    helper.setText(R.id.tv_age, age);

                    if(!TextUtils.isEmpty(age)){
                        if(age.equals(String.valueOf("1"))){
                            helper.setText(R.id.tv_date, item.getYear() +" | "+"出生后");
                        }else {
                            helper.setText(R.id.tv_date, item.getYear() +" | "+"立春后");
                        }
                    }else {
                        helper.setText(R.id.tv_date, item.getYear() +" | "+"立春后");
                    }
                }

                // Overwrites the date text set just above with the year alone, so in this mode the
                // date view ends up without the 出生后 or 立春后 suffix.
                helper.setText(R.id.tv_date,item.getYear());

                if(item.getShensha() != null){
                    helper.setVisible(R.id.tv_shensha, true);
                    ExpandableTextView tv_shensha = helper.getView(R.id.tv_shensha);
                    tv_shensha.setText("神煞:"+item.getShensha());
                }else {
                    helper.setVisible(R.id.tv_shensha, false);
                }

                // Writes the single fluentYear first. The block below then replaces it with the
                // joined list when a list exists, or hides the view when the string is empty and
                // there is no list.
                if(item.getFluentYear() != null){
                    helper.setVisible(R.id.tv_fluentYear, true);
                    helper.setText(R.id.tv_fluentYear,item.getFluentYear());
                }

                // No branch in this mode sets a text colour, so the fluent-year text keeps
                // whatever colour the layout or an earlier bind gave it.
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
                    helper.setVisible(R.id.tv_fluentYear, false);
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
     * Limits a text view to a single line and ends overflowing text with an ellipsis.
     */
    void setTextViewSingle(TextView textView){
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Converts dp to pixels using the screen density, adding 0.5 before the int cast so positive
     * results round to nearest. For example, 15dp at density 1.5 gives 22.5 + 0.5 = 23px, and 16dp
     * at density 2.0 gives 32.5, which the cast truncates to 32.
     */
    public static int dip2px(Context context, float f)
    {
        return (int)(0.5F + f * context.getResources().getDisplayMetrics().density);
    }
}
