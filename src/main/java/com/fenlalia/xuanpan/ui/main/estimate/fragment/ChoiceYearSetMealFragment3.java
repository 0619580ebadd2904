/*
 * Lets the user pick a run of years as a package and returns the chosen item to the calling
 * activity. A grid lists each year from the current one through 2100, and four check boxes act as
 * mutually exclusive one-, three-, five- and ten-year choices. initData wires things in order: the
 * presenter, the order id from the arguments, the year grid, the check-box listeners, a two-page
 * first-run guide and the text watcher. The presenter reports back through loadOrderInfo, which
 * stores the price, item name and item number. The text watcher clears them whenever the year
 * field empties, and commit only proceeds while a price is held.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.GridViewAdapter3;
import com.fenlalia.xuanpan.ui.main.estimate.model.CheckDbListModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.ChoiceYearSetMealPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.ChoiceYearSetMealView;
import com.fenlalia.xuanpan.utils.WorksSizeCheckUtil;
import com.fenlalia.xuanpan.utils.listener.IEditTextChangeListener;
import com.fenlalia.xuanpan.widget.YearGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChoiceYearSetMealFragment3 extends BaseFragment implements ChoiceYearSetMealView {
    @BindView(R.id.check_year_gridview)
    YearGridView mGridView;
    @BindView(R.id.linearLayout_mark)
    LinearLayout mLinearLayout_Mark;

    @BindView(R.id.tv_last_one)
    CheckBox ra_last_one;
    @BindView(R.id.tv_last_five)
    CheckBox ra_last_five;
    @BindView(R.id.tv_last_three)
    CheckBox ra_last_three;
    @BindView(R.id.tv_last_ten)
    CheckBox ra_last_ten;
    @BindView(R.id.commit_order)
    Button commit_order;
    @BindView(R.id.tv_year_meal)
    EditText tv_year_meal;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_check_years)
    TextView tv_check_years;

    private CheckDbListModel dbListModel;
    /**
     * Filled once by initDateData with one label per year, so position 0 is always the current
     * year.
     */
    private List<String> yearList = new ArrayList<String>();//年份标签集合
    private GridViewAdapter3 mGridViewAdapter;
    private final int ONE_YEAR = 1;
    private final int THREE_YEAR = 3;
    private final int FIVE_YEAR = 5;
    private final int TEN = 10;
    /**
     * Nothing here assigns it, so it stays 0 and chooseMeal and removeMeal always take the branch
     * based on mYear.
     */
    private int currentMax = 0;
    /**
     * Last year covered by the package most recently chosen or removed. For current year Y and a
     * three-year package it is Y + 3 - 1 = Y + 2.
     */
    private int currentMeal = 0;//当前套餐
    /**
     * Length in years of the package the check boxes and mealSabotage currently accept, or 0 when
     * none is accepted.
     */
    private int currentMealMax = 0;
    private String orderId;

    private String price;

    private String itemNumber;

    private String itemName;

    ChoiceYearSetMealPresenter mPresenter;

    private int mYear;//当前年份

    /**
     * True while a check box's own listener unchecks the other three. Their listeners then skip
     * removeMeal, so only a direct uncheck by the user removes a package.
     */
    private boolean isReleaseRemove = false;

    private int curMoney = 1;
    private int loadCounts = 0;

    /**
     * Copies the caller's bundle into a fresh one, so the arguments hold the caller's entries as
     * they were at this point. initData reads "order_id" from them.
     */
    public static ChoiceYearSetMealFragment3 newInstance(Bundle bundle) {
        ChoiceYearSetMealFragment3 fragment = new ChoiceYearSetMealFragment3();
        Bundle args = new Bundle();
        args.putAll(bundle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_choice_year_set_meal;
    }

    @Override
    public void initData() {
        // Created first because the presenter reports results through this view's loadOrderInfo
        // and loadDataFail.
        mPresenter = new ChoiceYearSetMealPresenter(this);

        if (getArguments() != null) {
            orderId = getArguments().getString("order_id");
        }
        // Kept disabled until the text watcher set up in initButtonListener reports input.
        commit_order.setEnabled(false);
        initDateData();
        initCheckBoxListener();
        initMongolGuide(NEXT_ONE);
        initButtonListener();

    }

    @OnClick({
            R.id.commit_order
    })
    public void onViewOnclick(View v) {
        // Drops a repeated tap on the same view id that comes too soon after the last one.
        if (VerificationUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.commit_order) {
            // price stays null until loadOrderInfo sets it, and it goes back to null whenever the
            // year field is emptied.
            if (TextUtils.isEmpty(price)) {
                showShortToast("您还没有选择日期");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", itemName);
            intent.putExtra("price", price);
            // Returns the raw price string received from the presenter, not the value divided by
            // 100 that tv_money shows.
            getActivity().setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Builds the year labels from the current year through 2100 inclusive, which is 2100 - Y + 1
     * cells. It hands the adapter the current year along with the labels.
     */
    void initDateData() {
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = mYear; i <= 2100; i++) {
            yearList.add(String.valueOf(i));
        }
        mGridViewAdapter = new GridViewAdapter3(getContext(), yearList, mYear);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the tapped cell in the adapter, then logs every label the adapter now
                // holds.
                mGridViewAdapter.choiceState(i);
                List<String> te = mGridViewAdapter.getData();
                for (int j = 0; j < te.size(); j++) {
                    SystemOutTools.getInstance().logMessage("当前数据-" + te.get(j));
                }
            }
        });
        mGridView.setAdapter(mGridViewAdapter);
    }

    /**
     * Each box follows the same pattern. Checking it raises isReleaseRemove, unchecks the other
     * three and calls chooseMeal. An uncheck that arrives while the flag is down calls removeMeal
     * and resets currentMealMax to 0.
     */
    void initCheckBoxListener() {

        ra_last_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isReleaseRemove = true;
                    currentMealMax = 1;
                    ra_last_five.setChecked(false);
                    ra_last_ten.setChecked(false);
                    ra_last_three.setChecked(false);
                    isReleaseRemove = false;
                    chooseMeal(ONE_YEAR);
                } else {
                    // False only when the user unchecked this box directly, not when another box's
                    // listener cleared it.
                    if (!isReleaseRemove) {
                        removeMeal(ONE_YEAR);
                        currentMealMax = 0;
                    }
                }
            }
        });
        ra_last_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isReleaseRemove = true;
                    ra_last_five.setChecked(false);
                    ra_last_ten.setChecked(false);
                    ra_last_one.setChecked(false);
                    chooseMeal(THREE_YEAR);
                    currentMealMax = THREE_YEAR;
                    isReleaseRemove = false;
                } else {
                    if (!isReleaseRemove) {
                        removeMeal(THREE_YEAR);
                        currentMealMax = 0;
                    }
                }
            }
        });
        ra_last_five.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isReleaseRemove = true;
                    ra_last_one.setChecked(false);
                    ra_last_ten.setChecked(false);
                    ra_last_three.setChecked(false);
                    chooseMeal(FIVE_YEAR);
                    currentMealMax = FIVE_YEAR;
                    isReleaseRemove = false;
                } else {
                    if (!isReleaseRemove) {
                        removeMeal(FIVE_YEAR);
                        currentMealMax = 0;
                    }
                }

            }
        });
        ra_last_ten.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isReleaseRemove = true;
                    ra_last_five.setChecked(false);
                    ra_last_one.setChecked(false);
                    ra_last_three.setChecked(false);
                    chooseMeal(TEN);
                    currentMealMax = TEN;
                    isReleaseRemove = false;
                } else {
                    if (!isReleaseRemove) {
                        removeMeal(TEN);
                        currentMealMax = 0;
                    }
                }
            }
        });
    }

    /**
     * Sets currentMeal to the last year of the package: with currentMax at 0 it is mYear + years -
     * 1, otherwise currentMax + years. Only the one-year and three-year cases also push cell
     * positions to the adapter. The five-year and ten-year cases change only currentMeal.
     */
    void chooseMeal(int years) {
        switch (years) {
            case ONE_YEAR:
                if (currentMax != 0) {
                    currentMeal = currentMax + ONE_YEAR;
                } else {
                    currentMeal = mYear + ONE_YEAR - 1;
                }
                // Replaces the shared models list, so entries left by earlier calls are dropped
                // before position 0 is marked.
                models = new ArrayList<CheckDbListModel>();
                dbListModel = new CheckDbListModel();
                dbListModel.setPosition(0);
                models.add(dbListModel);
                mGridViewAdapter.addChoiceState(models);
                break;
            case THREE_YEAR:
                if (currentMax != 0) {
                    currentMeal = currentMax + THREE_YEAR;
                } else {
                    currentMeal = mYear + THREE_YEAR - 1;
                }
                // Appends positions 0 to 2 to whatever models already holds. After a one-year
                // pick, for example, the adapter receives positions 0, 0, 1 and 2.
                for (int i = 0; i < 3; i++) {
                    dbListModel = new CheckDbListModel();
                    dbListModel.setPosition(i);
                    models.add(dbListModel);
                }
                mGridViewAdapter.addChoiceState(models);
                break;
            case FIVE_YEAR:
                if (currentMax != 0) {
                    currentMeal = currentMax + FIVE_YEAR;
                } else {
                    currentMeal = mYear + FIVE_YEAR - 1;
                }
                break;
            case TEN:
                if (currentMax != 0) {
                    currentMeal = currentMax + TEN;
                } else {
                    currentMeal = mYear + TEN - 1;
                }

                break;
        }
    }

    /**
     * Recomputes currentMeal exactly as chooseMeal does. For one and three years it appends the
     * package's positions to the shared models list and asks the adapter to clear that state.
     */
    void removeMeal(int years) {
        switch (years) {
            case ONE_YEAR:
                if (currentMax != 0) {
                    currentMeal = currentMax + ONE_YEAR;
                } else {
                    currentMeal = mYear + ONE_YEAR - 1;
                }
                dbListModel = new CheckDbListModel();
                dbListModel.setPosition(0);
                models.add(dbListModel);
                mGridViewAdapter.removeChoiceState(models);
                break;
            case THREE_YEAR:
                if (currentMax != 0) {
                    currentMeal = currentMax + THREE_YEAR;
                } else {
                    currentMeal = mYear + THREE_YEAR - 1;
                }
                for (int i = 0; i < 3; i++) {
                    dbListModel = new CheckDbListModel();
                    dbListModel.setPosition(i);
                    models.add(dbListModel);
                }
                mGridViewAdapter.removeChoiceState(models);
                break;
            case FIVE_YEAR:
                if (currentMax != 0) {
                    currentMeal = currentMax + FIVE_YEAR;
                } else {
                    currentMeal = mYear + FIVE_YEAR - 1;
                }
                break;
            case TEN:
                if (currentMax != 0) {
                    currentMeal = currentMax + TEN;
                } else {
                    currentMeal = mYear + TEN - 1;
                }
                break;
        }

    }

    void removeLastMeal() {
        if (currentMeal == 0) {
            return;
        }
    }

    /**
     * Checks the selection list against the checked box. Every label from mYear up to mYear +
     * length - 1 must be present, or currentMealMax becomes 0 and the method returns. Otherwise
     * currentMealMax becomes the package length. For three years with Y, Y+1 and Y+2 all present,
     * the result is 3.
     */
    void mealSabotage(List<String> list, List<String> listLables) {
        if (ra_last_one.isChecked()) {
            // With a one-year box checked and no labels, the current year is taken out of the list
            // and nothing counts as accepted.
            if (listLables.size() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(String.valueOf(mYear))) {
                        list.remove(i);
                    }
                }
                currentMealMax = 0;
                return;
            } else {
                for (int i = 0; i < ONE_YEAR; i++) {
                    if (list.contains(String.valueOf(mYear + i))) {
                        currentMealMax = ONE_YEAR;
                    } else {
                        currentMealMax = 0;
                        return;
                    }
                }
            }
        }
        if (ra_last_three.isChecked()) {
            for (int i = 0; i < THREE_YEAR; i++) {
                if (list.contains(String.valueOf(mYear + i))) {
                    // contains has just succeeded, so the list is non-empty and get(size - 1)
                    // cannot throw. If the current year is the last entry, it is removed and the
                    // package is rejected.
                    if (list.get(list.size() - 1).equals(String.valueOf(mYear))) {
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).equals(String.valueOf(mYear))) {
                                list.remove(j);
                            }
                        }
                        currentMealMax = 0;
                        return;
                    } else {
                        currentMealMax = THREE_YEAR;
                    }
                } else {
                    currentMealMax = 0;
                    return;
                }
            }
        }
        if (ra_last_five.isChecked()) {
            for (int i = 0; i < FIVE_YEAR; i++) {
                if (list.contains(String.valueOf(mYear + i))) {
                    // For five and ten years, a list ending with the current year is rejected
                    // without being changed.
                    if (list.get(list.size() - 1).equals(String.valueOf(mYear))) {
                        currentMealMax = 0;
                        return;
                    } else {
                        currentMealMax = FIVE_YEAR;
                    }
                } else {
                    currentMealMax = 0;
                    return;
                }
            }
        }
        if (ra_last_ten.isChecked()) {
            for (int i = 0; i < TEN; i++) {
                if (list.contains(String.valueOf(mYear + i))) {
                    if (list.get(list.size() - 1).equals(String.valueOf(mYear))) {
                        currentMealMax = 0;
                        return;
                    } else {
                        currentMealMax = TEN;
                    }
                } else {
                    currentMealMax = 0;
                    return;
                }
            }
        }
    }

    /**
     * Bubble-sorts the numeric strings in place. ">" gives ascending order and any other value
     * gives descending order. For example, ["3","1","2"] with ">" becomes ["1","2","3"]. A
     * non-numeric entry throws NumberFormatException. Swapped entries are rewritten from their
     * parsed ints, so "07" would come back as "7".
     */
    public void sortList(List<String> list, String sort) {
        int temp;    //定义一个辅助变量

        //外层循环，循环趟数
        for (int i = 0; i < list.size(); i++) {
            //内层循环，每一趟循环的次数
            for (int j = 0; j < list.size() - i - 1; j++) {
                if (">".equals(sort)) {
                    if (Integer.parseInt(list.get(j).toString()) > Integer.parseInt(list.get(j + 1).toString())) {
                        temp = Integer.parseInt(list.get(j).toString());
                        list.set(j, Integer.parseInt(list.get(j + 1).toString()) + "");
                        list.set(j + 1, temp + "");
                    }
                } else {
                    if (Integer.parseInt(list.get(j).toString()) < Integer.parseInt(list.get(j + 1).toString())) {
                        temp = Integer.parseInt(list.get(j).toString());
                        list.set(j, Integer.parseInt(list.get(j + 1).toString()) + "");
                        list.set(j + 1, temp + "");
                    }
                }
            }
        }
    }

    /**
     * Builds a two-page guide with fixed highlight rectangles. Each page closes on a tap anywhere,
     * and its layout is anchored below the highlight. Using the same label with alwaysShow(false)
     * lets the library show the guide only the first time.
     */
    void initMongolGuide(int guideNumber) {
        RectF targetHightLight = new RectF();//设置目标高亮区域
        RectF targetHightLightNext = new RectF();//下一层引导高亮
        targetHightLight.top = 198;
        targetHightLight.left = 18;
        targetHightLight.right = 18;
        targetHightLight.bottom = 198;


        // The label identifies the guide to the library, so changing it makes the guide show
        // again.
        laber = String.valueOf(NEXT_ONE);
        //第二层引导高亮
        targetHightLightNext.top = 800;
        targetHightLightNext.left = 10;
        targetHightLightNext.right = 10;
        targetHightLightNext.bottom = 198;
        NewbieGuide.with(getActivity()).setLabel(laber).addGuidePage(GuidePage.newInstance().setEverywhereCancelable(true).addHighLight(targetHightLight, new RelativeGuide(R.layout.item_guide_check_year, Gravity.BOTTOM))).alwaysShow(false)
                .addGuidePage(GuidePage.newInstance().setEverywhereCancelable(true).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        ImageView im_next = view.findViewById(R.id.im_next);
                        im_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }
                }).addHighLight(targetHightLightNext, new RelativeGuide(R.layout.item_guide_check_year_two, Gravity.BOTTOM))).alwaysShow(false).show();
    }

    /**
     * Closes the loading dialog, stores the order data and shows the price divided by 100. For
     * example, "1990" is shown as "￥19.9" because a double turns into text without padding.
     */
    @Override
    public void loadOrderInfo(EstimateResultOrderModel model) {
        DialogUtils.dismiss();

        price = model.getPrice();
        itemName = model.getItemName();
        itemNumber = model.getItemNumber();
        String money = Double.parseDouble(price) / 100 + "";

        tv_money.setText("￥" + money);

        SystemOutTools.getInstance().logMessage("进来了...2222");
        // The year field may have been cleared while the request was running. In that case the
        // stored data is dropped again, so an empty field never leaves a price that commit would
        // accept.
        if (TextUtils.isEmpty(tv_year_meal.getText().toString())) {
            price = null;
            itemNumber = null;
            itemName = null;
            tv_money.setText("￥0.00");
        }
    }

    @Override
    public void loadDataFail(String msg) {
        showShortToast(msg);
    }

    /**
     * Shared by chooseMeal and removeMeal. Only the one-year case of chooseMeal starts it afresh,
     * and every other case appends to it.
     */
    List<CheckDbListModel> models = new ArrayList<CheckDbListModel>();

    private final int NEXT_ONE = 1;
    private final int NEXT_TWO = 2;
    private String laber = "";

    private List<String> nextList = new ArrayList<>();
    private List<String> checkYear = new ArrayList<>();
    private int position = 0;

    /**
     * Ties the year field to a watcher that drives commit_order. On true the button is enabled
     * with the first background. On false the stored order data and the shown price are reset and
     * the button is disabled with the other background.
     */
    void initButtonListener() {
        //开启输入框数据监听
        new WorksSizeCheckUtil.textChangeListener(commit_order).addAllEditText(tv_year_meal);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean hasEmpty) {
                if (hasEmpty) {
                    commit_order.setEnabled(hasEmpty);
                    commit_order.setBackgroundResource(R.drawable.shape_corners_12px_19b37b);


                } else {
                    price = null;
                    itemNumber = null;
                    itemName = null;
                    tv_money.setText("￥0.00");
                    commit_order.setEnabled(hasEmpty);
                    commit_order.setBackgroundResource(R.drawable.shape_corners_12px_93d1ac);
                }
            }
        });
    }
}
