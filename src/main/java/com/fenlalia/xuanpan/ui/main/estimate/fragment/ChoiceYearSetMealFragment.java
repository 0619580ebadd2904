/*
 * Lets the user pick one or more years for a reading, either by tapping cells in a year grid or by
 * checking one of four package boxes (1, 3, 5 or 10 years), and gets a price for the choice from
 * the presenter. Checking any box unchecks the other three. Every change of selection runs
 * onCheckYear, which sorts the chosen years, lets mealSabotage decide whether a package is still
 * whole, writes the summary into tv_year_meal and, for a non-empty list, shows a progress dialog
 * and asks for a price. The presenter answers through loadOrderInfo, loadDataFail or
 * loadRequestTimeOut, which close the dialog and either store the price and order number or clear
 * the price. Commit sends the priced selection to ConfirmOrderActivity, and a RESULT_OK from there
 * hands the order back to the host activity and closes this screen.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.fenlalia.xuanpan.ui.main.estimate.adapter.GridViewAdapter3;
import com.fenlalia.xuanpan.ui.main.estimate.model.CheckDbListModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.ChoiceYearSetMealPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.ChoiceYearSetMealView;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.utils.WorksSizeCheckUtil;
import com.fenlalia.xuanpan.utils.listener.IEditTextChangeListener;
import com.fenlalia.xuanpan.widget.YearGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：选择年份(多选)
 */
public class ChoiceYearSetMealFragment extends BaseFragment implements ChoiceYearSetMealView {
    @BindView(R.id.check_year_gridview)
    YearGridView mGridView;
    @BindView(R.id.tv_year_meal)
    EditText tv_year_meal;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.commit_order)
    Button commit_order;
    private GridViewAdapter3 mGridViewAdapter;
    /**
     * The current year, read once in initDateData; grid position i stands for year mYear + i.
     */
    private int mYear;
    @BindView(R.id.tv_last_one)
    CheckBox ra_last_one;
    @BindView(R.id.tv_last_three)
    CheckBox ra_last_three;
    @BindView(R.id.tv_last_five)
    CheckBox ra_last_five;
    @BindView(R.id.tv_last_ten)
    CheckBox ra_last_ten;
    @BindView(R.id.tv_check_years)
    TextView tv_check_years;

    private String orderId;
    private String testNo;
    /**
     * Server price in 分, kept as a string; null or empty means nothing is priced, and commit then
     * shows a toast instead of going on.
     */
    private String price;
    /**
     * Order number from the last price answer; it replaces order_id on the way to the confirm
     * screen and is returned after payment.
     */
    private String orderNumber;
    private String itemNumber;
    private String itemName;
    ChoiceYearSetMealPresenter mPresenter;
    @BindView(R.id.linearLayout_mark)
    LinearLayout mLinearLayout_Mark;
    private List<String> yearList = new ArrayList<>();
    private final int ONE_YEAR = 1;
    private final int THREE_YEAR = 3;
    private final int FIVE_YEAR = 5;
    private final int TEN = 10;
    /**
     * When non-zero, packages end at currentMax + N instead of mYear + N - 1 (see chooseMeal).
     */
    private int currentMax = 0;
    /**
     * Last year covered by the most recently chosen or removed package; 0 before any package.
     */
    private int currentMeal = 0;
    /**
     * Years in a whole package within the current selection (1, 3, 5 or 10), or 0 when no package
     * is whole; onCheckYear reads it to build the summary.
     */
    private int currentMealMax = 0;
    /**
     * True while a package box unchecks the other three, so their listeners skip removeMeal.
     */
    private boolean isReleaseRemove = false;
    private int curMoney = 1;
    private int loadCounts = 0;
    private final int NEXT_ONE = 1;
    private final int NEXT_TWO = 2;
    private String laber = "";
    /**
     * The sorted years of the last selection, after mealSabotage has run, which commit sends as
     * getCheckList.
     */
    private List<String> nextList = new ArrayList<>();

    /**
     * Copies the caller's bundle into fresh arguments; initData reads order_id and test_no from
     * them and commit forwards all of them.
     */
    public static ChoiceYearSetMealFragment newInstance(Bundle bundle){
        ChoiceYearSetMealFragment fragment = new ChoiceYearSetMealFragment();
        Bundle args = new Bundle();
        args.putAll(bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        mPresenter = new ChoiceYearSetMealPresenter(this);

        Bundle bundle = getArguments();
        if(bundle != null){
            orderId = bundle.getString("order_id");
            testNo = bundle.getString("test_no");
        }

        // Commit starts disabled; the text watcher set up in initButtonListener turns it on from
        // the summary text.
        commit_order.setEnabled(false);
        initDateData();
        initCheckBoxListener(); //获取点击勾选框
        initMongolGuide(NEXT_ONE);
        initButtonListener(); //监听完成和提交按钮
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_choice_year_set_meal;
    }

    @OnClick({R.id.commit_order})
    public void onViewOnclick(View view) {
        // Repeated quick taps on the same view are ignored.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.commit_order: {
                // A price is present only after loadOrderInfo has succeeded for a non-empty
                // selection. The priced order goes to the confirm screen with the reading's
                // extras (order_confirm_date, _type, _address, test_no), the gender as 女/男 and
                // the chosen years, which its pay button prices again with the voucher.
                if(TextUtils.isEmpty(price)){
                    showShortToast("您还没有选择日期");
                }else{
                    // Bundle's copy constructor makes a new map, so the put calls below leave the
                    // fragment's own arguments untouched.
                    Bundle bundle = new Bundle(getArguments());
                    // Any value other than "1", including none, becomes 男.
                    bundle.putString("order_confirm_gender", "1".equals(bundle.getString("order_confirm_gender")) ? "女" : "男");
                    bundle.putStringArrayList("getCheckList", new ArrayList<>(nextList));
                    // order_id now carries the server's order number, not the one read in
                    // initData.
                    bundle.putString("order_id", orderNumber);
                    bundle.putString("order_confirm_price", price);
                    startActivityForResult(new Intent(getActivity(), ConfirmOrderActivity.class).putExtras(bundle), 11);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirm screen comes back RESULT_OK only once the order is paid. The result returned
        // to the calling activity then holds the order number, item name and price exactly as the
        // server sent them; unpaid, this screen stays.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("order_id",orderNumber);
            intent.putExtra("name",itemName);
            intent.putExtra("price",price);
            getActivity().setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 获取日期加载日期控件
     */
    void initDateData(){
        Calendar calendar=Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);

        // Position i of the grid is year mYear + i, from the current year up to 2100 inclusive;
        // selectMeal builds its package positions on this mapping.
        for(int i = mYear; i<= 2100; i++)
            yearList.add(String.valueOf(i));

        mGridViewAdapter = new GridViewAdapter3(getContext(), yearList, mYear);
        // A tap toggles the year's cell; the chosen years are then shown and priced.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGridViewAdapter.choiceState(position);
                onCheckYear();
            }
        });
        mGridView.setAdapter(mGridViewAdapter);
    }

    /**
     * Shows the years chosen in the grid and asks for their price.
     */
    void onCheckYear() {
                //获取选中的年份 (a copy, in grid order)
                List<String> resultList = new ArrayList<>(mGridViewAdapter.getData());
                sortList(resultList, ">");
                // checkedDate is the same list object as resultList, so mealSabotage's empty check
                // on it is an empty check on resultList, and its removals carry into the summary,
                // the price request and nextList.
                List<String> checkedDate = resultList;
                StringBuilder builder = new StringBuilder();
                mealSabotage(resultList,checkedDate);
                // nextList keeps this same list object, so commit sends exactly what was just
                // shown and priced.
                nextList = resultList;
                // While a package is whole it is summed up as "N年(套餐)" and only later years are
                // listed: with package 3 and years Y..Y+2 plus Y+5, only Y+5 passes the test
                // against Y+2, giving "3年(套餐)、" then "Y+5年、".
                if(currentMealMax != 0) {
                    for (int i = 0; i < resultList.size(); i++) {
                        if(Integer.parseInt(resultList.get(i)) > (mYear + currentMealMax - 1)){
                            builder.append(resultList.get(i));
                            builder.append("年");
                            builder.append("、");
                        }
                    }
                    tv_year_meal.setText(currentMealMax+ "年(套餐)" + "、" + builder.toString());
                }else{
                    // With no whole package every year is listed, each followed by 年、, so the text
                    // ends with 、.
                    for (int i = 0; i <resultList.size() ; i++) {
                        builder.append(resultList.get(i));
                        builder.append("年");
                        builder.append("、");
                    }
                    tv_year_meal.setText(builder.toString());
                }
                // With no years left no request is sent, and clearPrice drops any earlier price so
                // commit refuses.
                if (resultList.size() > 0) {
                    tv_year_meal.setTextColor(Color.parseColor("#210706"));
                    DialogUtils.showProgressDialog(getContext(),R.string.loading);
                    // The dialog opened here is closed by whichever presenter callback answers.
                    mPresenter.setYearInfo(testNo, resultList, null); //加载预测日期信息
                } else {
                    tv_year_meal.setHint("未选择需测算年份");
                    tv_year_meal.setTextColor(Color.parseColor("#C8C8C8"));
                    clearPrice();
                }
    }

    /**
     * Marks the package years mYear..lastYear in the grid (select) or clears the grid, then shows
     * the chosen years again; choosing a package first clears the grid, so only its years stay.
     */
    void selectMeal(int lastYear, boolean select) {
        // Example: with lastYear = mYear + 2, positions 0, 1 and 2 go into meal; all covers every
        // position, so removeChoiceState empties the grid whether or not select is set.
        List<CheckDbListModel> all = new ArrayList<>();
        List<CheckDbListModel> meal = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            CheckDbListModel model = new CheckDbListModel();
            model.setPosition(i);
            all.add(model);
            if (mYear + i <= lastYear) meal.add(model);
        }
        mGridViewAdapter.removeChoiceState(all);
        if (select) mGridViewAdapter.addChoiceState(meal);
        onCheckYear();
    }

    /**
     * 监听复选
     */
    void initCheckBoxListener(){
         // Each box unchecks the other three while isReleaseRemove is true, so their unchecked
         // branches skip removeMeal; without the flag each of those unchecks would clear the grid,
         // zero currentMealMax and run onCheckYear again before the new package is applied.
         ra_last_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // 当N年触发时，全部取消
                    isReleaseRemove = true;
                    currentMealMax = 1;
                    ra_last_five.setChecked(false);
                    ra_last_ten.setChecked(false);
                    ra_last_three.setChecked(false);
                    isReleaseRemove = false;
                    chooseMeal(ONE_YEAR);
                }else{
                    // A user's own uncheck zeroes the count and calls removeMeal, which clears
                    // every chosen year, not only the package's.
                    if(!isReleaseRemove){
                        currentMealMax = 0;
                        removeMeal(ONE_YEAR);
                    }
                }
            }
        });
        ra_last_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // 当N年触发时，全部取消
                    isReleaseRemove = true;
                    ra_last_five.setChecked(false);
                    ra_last_ten.setChecked(false);
                    ra_last_one.setChecked(false);
                    chooseMeal(THREE_YEAR);
                    // Here the count is set after chooseMeal; during chooseMeal, mealSabotage
                    // already sees this box checked and sets the count itself when all package
                    // years are chosen.
                    currentMealMax = 3;
                    isReleaseRemove = false;
                }else{
                    if(!isReleaseRemove){
                        currentMealMax = 0;
                        removeMeal(THREE_YEAR);
                    }
                }
            }
        });
        ra_last_five.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // 当N年触发时，全部取消
                    isReleaseRemove = true;
                    ra_last_one.setChecked(false);
                    ra_last_ten.setChecked(false);
                    ra_last_three.setChecked(false);
                    chooseMeal(FIVE_YEAR);
                    currentMealMax = 5;
                    isReleaseRemove = false;
                }else{
                    if(!isReleaseRemove){
                        currentMealMax = 0;
                        removeMeal(FIVE_YEAR);
                    }
                }
            }
        });
        ra_last_ten.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // 当N年触发时，全部取消
                    isReleaseRemove = true;
                    ra_last_five.setChecked(false);
                    ra_last_one.setChecked(false);
                    ra_last_three.setChecked(false);
                    chooseMeal(TEN);
                    currentMealMax = 10;
                    isReleaseRemove = false;
                }else{
                    if(!isReleaseRemove){
                        currentMealMax = 0;
                        removeMeal(TEN);
                    }
                }
            }
        });
    }

    /**
     * 选中套餐
     */
    void chooseMeal(int num){
        // While currentMax is 0 the package ends at mYear + N - 1, e.g. THREE_YEAR gives mYear +
        // 2, covering the current year and the next two; with currentMax set it ends at currentMax
        // + N. currentMeal keeps that last year for removeLastMeal.
        switch (num){
            case ONE_YEAR:
                if(currentMax != 0){
                    currentMeal = currentMax+1;
                }else{
                    currentMeal = mYear+1-1;
                }
                selectMeal(currentMeal, true);
                break;
            case THREE_YEAR:
                if(currentMax != 0){
                    currentMeal = currentMax+3;
                }else{
                    currentMeal = mYear+3-1;
                }
                selectMeal(currentMeal, true);
                break;
            case FIVE_YEAR:
                if(currentMax != 0){
                    currentMeal = currentMax+5;
                }else{
                    currentMeal = mYear+5-1;
                }
                selectMeal(currentMeal, true);
                break;
            case TEN:
                if(currentMax != 0){
                    currentMeal = currentMax+10;
                }else{
                    currentMeal = mYear+10-1;
                }
                selectMeal(currentMeal, true);
                break;
        }
    }

    /**
     * 移除套餐
     */
    void removeMeal(int num){
        // Computes the same last year as chooseMeal, but selectMeal with false clears the whole
        // grid, so num only changes the currentMeal value stored.
        switch (num){
            case ONE_YEAR:
                if(currentMax != 0){
                    currentMeal = currentMax+1;
                }else{
                    currentMeal = mYear+1-1;
                }
                selectMeal(currentMeal, false);
                break;
            case THREE_YEAR:
                if(currentMax != 0){
                    currentMeal = currentMax+3;
                }else{
                    currentMeal = mYear+3-1;
                }
                selectMeal(currentMeal, false);
                break;
            case FIVE_YEAR:
                if(currentMax != 0){
                    currentMeal = currentMax+5;
                }else{
                    currentMeal = mYear+5-1;
                }
                selectMeal(currentMeal, false);
                break;
            case TEN:
                if(currentMax != 0){
                    currentMeal = currentMax+10;
                }else{
                    currentMeal = mYear+10-1;
                }
                selectMeal(currentMeal, false);
                break;
        }
    }

    /**
     * 移除上次点击的套餐
     */
    void removeLastMeal(){
        // currentMeal of 0 means no package has been chosen yet; otherwise the call clears the
        // grid and runs onCheckYear.
        if(currentMeal == 0)
            return;
    selectMeal(currentMeal, false);}

    /**
     * 破坏套餐
     */
    void mealSabotage(List<String> resultList,List<String> checkedDate){
        //先检查1年
        if(ra_last_one.isChecked()){
            // checkedDate is resultList itself, so this is the empty-selection case, and the
            // package count drops to 0.
            if(checkedDate.size() == 0) {
                for (int i = 0; i < resultList.size(); i++) {
                    if (resultList.get(i).equals(String.valueOf(mYear)))
                        resultList.remove(i);
                }
                currentMealMax = 0;
                return;
            }
            // Only index 0 is tested: the one-year package is whole exactly when the current year
            // is chosen. This block does not return on success, so the later blocks are still
            // checked, and with the boxes exclusive they are unchecked.
            for(int i = 0;i < ONE_YEAR; i++){
                if(resultList.contains(String.valueOf(mYear+i))){
                    currentMealMax = 1;
                }else{
                    currentMealMax = 0;
                    return;
                }
            }
        }
        // All of mYear, mYear+1 and mYear+2 must be present to end with a count of 3; the first
        // missing year sets 0 and returns, e.g. {Y, Y+2} fails at Y+1.
        if(ra_last_three.isChecked()){
            for(int i = 0;i < THREE_YEAR; i++){
                if(resultList.contains(String.valueOf(mYear+i))){
                    //破坏套餐
                    if (resultList.get(resultList.size()-1).equals(String.valueOf(mYear))){
                        for (int j = 0; j <resultList.size() ; j++) {
                            if (resultList.get(j).equals(String.valueOf(mYear)))
                                resultList.remove(j);
                        }
                        currentMealMax =0;
                        return;
                    }
                }else{
                    currentMealMax = 0;
                    return;
                }
                currentMealMax = 3;
            }
        }
        if(ra_last_five.isChecked()){
            for(int i = 0;i < FIVE_YEAR; i++){
                if(resultList.contains(String.valueOf(mYear+i))){
                    //破坏套餐
                    if (resultList.get(resultList.size()-1).equals(String.valueOf(mYear))){
                        currentMealMax =0;
                        return;
                    }
                }else{
                    currentMealMax = 0;
                    return;
                }
                currentMealMax = 5;
            }
        }
        // The ten-year block works like the five-year one, needing mYear through mYear+9.
        if(ra_last_ten.isChecked()){
            for(int i = 0;i < TEN; i++){
                if(resultList.contains(String.valueOf(mYear+i))){
                    //破坏套餐
                    if (resultList.get(resultList.size()-1).equals(String.valueOf(mYear))){
                        currentMealMax =0;
                        return;
                    }
                }else{
                    currentMealMax = 0;
                    return;
                }
                currentMealMax = 10;
            }
        }
    }

      /**
     * <p>方法描述：list排序</p>
     * <p>
     * 方法说明：>为从小到大，<为从大到小
     */
    public void sortList(List<String> myList, String order) {
        // A bubble sort on values parsed as int: ">" moves the larger of each adjacent pair right,
        // giving ascending order, and any other string gives descending. Swapped entries are
        // written back from the ints, so "007" would come back as "7"; a non-numeric entry throws
        // NumberFormatException.
        for (int i = 0; i < myList.size(); ++i) {
            for (int j = 0; j < myList.size() - i - 1; ++j) {
                int temp1 = Integer.parseInt(myList.get(j).toString());
                int temp2 = Integer.parseInt(myList.get(j + 1).toString());
                if (">".equals(order)) {
                    if (temp1 > temp2) {
                        String temp = "" + temp2;
                        myList.set(j, temp);
                        temp = "" + temp1;
                        myList.set(j + 1, temp);
                    }
                } else {
                    if (temp1 < temp2) {
                        String temp = "" + temp2;
                        myList.set(j, temp);
                        temp = "" + temp1;
                        myList.set(j + 1, temp);
                    }
                }
            }
        }
    }
    /**
     * 新手引导
     */
    void initMongolGuide(int type) {
        RectF findBody = new RectF();
        RectF finishBody = new RectF();
        findBody.top = 198;
        findBody.left = 18;
        findBody.right = 18;
        findBody.bottom = 198;

        laber = String.valueOf(1);
        finishBody.top = 800;
        finishBody.left = 10;
        finishBody.right = 10;
        finishBody.bottom = 198;

        // Two guide pages: the first highlights findBody with item_guide_check_year below it, the
        // second finishBody with item_guide_check_year_two, and a tap anywhere closes a page.
        // Label "1" names this guide for NewbieGuide, and alwaysShow(false) keeps it from showing
        // on every visit.
        NewbieGuide.with(getActivity())
                .setLabel(laber)//设置引导层标示区分不同引导层，必传！否则报错
                .addGuidePage(GuidePage.newInstance()
                                .setEverywhereCancelable(true)
                                .addHighLight(findBody, new RelativeGuide(R.layout.item_guide_check_year, Gravity.BOTTOM))
                )
                .alwaysShow(false) //是否每次都显示引导层
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(true)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                ImageView image = view.findViewById(R.id.im_next);
                                image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        return;
                                    }
                                });
                            }
                        })
                        .addHighLight(finishBody, new RelativeGuide(R.layout.item_guide_check_year_two, Gravity.BOTTOM))
                )
                .alwaysShow(false) //是否每次都显示引导层
                .show();
    }

    @Override
    public void loadOrderInfo(EstimateResultOrderModel model) {
        DialogUtils.dismiss();
        // price is kept as the server's string in 分 for commit and the result; only the display
        // below is converted.
        price = model.getPrice();
        orderNumber = model.getOrderNumber();
        itemName = model.getItemName();
        itemNumber = model.getItemNumber();
        // e.g. "1990" shows as ￥19.9 and "2000" as ￥20.0, from Double's string form; a price that
        // is not a number throws here.
        Double money = Double.parseDouble(price) / 100; //分转换为元
        String str = money + "";
        tv_money.setText("￥" + str);

        // If the selection became empty while the request was pending, the late answer is dropped
        // so commit cannot go ahead with a stale price.
        if(TextUtils.isEmpty(tv_year_meal.getText().toString())){
            clearPrice();
        }
    }

    /**
     * Drops the held price and item, so commit refuses until the chosen years are priced again.
     */
    private void clearPrice() {
        // orderNumber is not cleared, but commit tests price alone.
        price = null;
        itemNumber = null;
        itemName = null;
        tv_money.setText("￥0");
    }

    @Override
    public void loadDataFail(String error) {
        DialogUtils.dismiss();
        // Failure closes the dialog, clears the price so commit refuses, and shows the server's
        // message.
        clearPrice();
        showShortToast(error);
    }

    @Override
    public void loadRequestTimeOut() {
        DialogUtils.dismiss();
        // A timeout does the same as a failure but shows no message.
        clearPrice();
    }

    /**
     * 设置按钮类型
     */
    void initButtonListener() {
        // The watcher ties tv_year_meal to commit_order; textChange then reports whether the
        // button may be pressed.
        new WorksSizeCheckUtil.textChangeListener(commit_order).addAllEditText(tv_year_meal);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean canClick) {
                // Nothing is done when the bound button field is null.
                if (commit_order == null) return;
                if (canClick) {
                    commit_order.setEnabled(true);
                    commit_order.setBackgroundResource(R.drawable.shape_corners_12px_19b37b);
                } else {
                    // Turning the button off also drops the price, so an emptied summary never
                    // leaves an old price to commit.
                    clearPrice();
                    commit_order.setEnabled(false);
                    commit_order.setBackgroundResource(R.drawable.shape_corners_12px_93d1ac);
                }
            }
        });
    }
}
