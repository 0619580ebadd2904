/*
 * Binds each birth record to a swipeable list row that shows a gender icon, a lunar or Gregorian
 * birth date, and the nickname. It also registers child clicks for the row body and for the edit,
 * delete and confirm-delete items. Two constructor flags change every row the same way. Select
 * mode turns off left swiping, and compass mode shows a check button on each row. Every bound
 * check button is collected in a shared list that callers read through getRadioButtons.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;
import com.fenlalia.xuanpan.widget.easyswipemenulibrary.EasySwipeMenuLayout;
import com.fenlalia.xuanpan.widget.easyswipemenulibrary.State;

import java.util.ArrayList;
import java.util.List;

public class BirthRecordAdapter extends BaseQuickAdapter<BirthRecordModel, BaseViewHolder> {

    private List<BirthRecordModel> checkModel = new ArrayList<>();
    private List<String> checkId = new ArrayList<>();
    /**
     * Each call to convert appends the row's check button here, so the list fills as rows are
     * bound rather than being built all at once.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * When true, rows cannot be swiped left and no swipe-status listener is attached.
     */
    private boolean mIsSelectMode;
    /**
     * When true, each row's check button is shown; otherwise it is gone and takes no space.
     */
    private boolean mIsCompass;
    private boolean isEvent = true;

    public BirthRecordAdapter(int layoutResId, List<BirthRecordModel> data, boolean isSelectMode, boolean isCompass) {
        super(layoutResId, data);
        this.mIsSelectMode = isSelectMode;
        this.mIsCompass = isCompass;
        checkModel.clear();
        checkId.clear();
        radioButtons.clear();
    }

    @Override
    protected void convert(final BaseViewHolder helper, BirthRecordModel item) {
        if (null == item) {
            return;
        }
        helper.getLayoutPosition();
        // Gender "2" gets the male icon; any other value, including null, falls to the female
        // icon.
        if (StringUtils.equals(item.getGender(), "2")) {
            helper.setImageResource(R.id.iv_gender, R.drawable.ic_birth_record_gender_male);
        } else {
            helper.setImageResource(R.id.iv_gender, R.drawable.ic_birth_record_gender_female);
        }
        // Type "2" formats the lunar birthday; anything else formats the Gregorian birthday with
        // the other template.
        if(StringUtils.equals(item.getType(), "2")){
            helper.setText(R.id.tv_date_of_birth, mContext.getString(R.string.birth_record_lunar_calendar, item.getBirthdayLunar()));
        }else {
            helper.setText(R.id.tv_date_of_birth, mContext.getString(R.string.birth_record_gregorian_calendar, item.getBirthday()));
        }
        // Confirm-delete is hidden on every bind so a reused row never starts with it showing. The
        // child clicks are delivered through the adapter's item-child-click callback.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setGone(R.id.tv_confirm_delete, false)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_confirm_delete);

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.easySwipeMenuLayout);
        if(mIsSelectMode){
            easySwipeMenuLayout.setCanLeftSwipe(false);
        }else {
            // Outside select mode, closing the right-hand menu hides confirm-delete again, so
            // reopening the menu shows only the first-stage buttons.
            easySwipeMenuLayout.setOnStatusListener(new EasySwipeMenuLayout.OnStatusListener() {
                @Override
                public void getRightStatus(State state) {
                    if(state == State.CLOSE){
                        helper.getView(R.id.tv_confirm_delete).setVisibility(View.GONE);
                    }
                }

                @Override
                public void getLeftStatus(State state) {

                }
            });
        }
        RadioButton radioButton = helper.getView(R.id.rb_check);
        // The button does not handle taps itself, so its checked state changes only when code sets
        // it.
        radioButton.setClickable(false);
        radioButtons.add(radioButton);
        if (mIsCompass) {
            radioButton.setVisibility(View.VISIBLE);
        } else {
            radioButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's own list, so changes made by the caller affect the adapter too.
     */
    public List<RadioButton> getRadioButtons(){
        return radioButtons;
    }
}
