/*
 * Shows the user's help entries in a list and turns button clicks into actions. HelpPresenter
 * loads the list, getHelpList passes it to the base loader, and HelpAdapter draws the rows. A
 * click handler compares the clicked button's label with fixed texts to choose the action: open
 * PowerSharingActivity, request a new help (the reply arrives in createHelp), open
 * EstimateActivity with settings for the item, or fetch share content and show a share popup. The
 * fields model and shareUrl carry state from a click to the later callback. The fragment registers
 * with EventBus in onCreate, unregisters in onDestroy, and refreshes when the
 * help_free_measure_end action arrives.
 */
package com.fenlalia.xuanpan.ui.user.help.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

import butterknife.BindView;

import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.PowerSharingActivity;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.user.help.adapter.HelpAdapter;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpDetailedModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpItemModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;
import com.fenlalia.xuanpan.ui.user.help.presenter.HelpPresenter;
import com.fenlalia.xuanpan.ui.user.help.view.HelpView;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的助力列表
 */
public class HelpFragment extends BaseLoadDataFragment<HelpDetailedModel> implements HelpView {

    /**
     * The arguments bundle is empty; no parameters are passed in.
     */
    public static HelpFragment newInstance() {

        Bundle args = new Bundle();

        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Set by HelpFragment_ViewBinding; share() also uses it as the anchor for the share popup.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    private HelpAdapter mAdapter;
    private List<HelpDetailedModel> mData;
    /**
     * Created on first use in share() and reused for later shares.
     */
    SharePopupWindow share;
    /**
     * The row clicked most recently; createHelp reads it, so a createHelp reply applies to
     * whichever row was clicked last.
     */
    private HelpDetailedModel model;
    private HelpPresenter mHelpPresenter;
    private boolean isRetest=false;
    /**
     * Set when the "continue help" button is clicked, before the share request, and read by
     * share() when the content arrives.
     */
    private String shareUrl;
    private FreeMeasureModel curFreeMeasureModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onMessageEvent receive intents; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void createHelp(CreateHelpModel createHelpModel) {
        // Runs when a createHelp request succeeds. The sharing URL is POWER_URL plus the new help
        // id, so an id "42" gives POWER_URL + "42". The other details come from the row stored in
        // model.
        String url= Constants.POWER_URL+createHelpModel.getId();
        Bundle bundle= new Bundle();
        bundle.putString("powerID",url);
        bundle.putString("item_number",model.getItem_number());

        curFreeMeasureModel = new FreeMeasureModel();
        curFreeMeasureModel.setTitle(model.getName());
        curFreeMeasureModel.setHelp_price(model.getHelp_price());
        curFreeMeasureModel.setHelp_times(model.getHelp_times());
        curFreeMeasureModel.setImg(model.getImg());
        curFreeMeasureModel.setItem_number(model.getItem_number());

        // The copied name, price, times, image and item number go to PowerSharingActivity together
        // with the URL and the item number.
        bundle.putSerializable("nextFreeMeasureModel",curFreeMeasureModel);

        // Closes any progress dialog still open from the request before the next page opens.
        DialogUtils.dismiss();
        toPage(PowerSharingActivity.class,bundle);
    }

    @Override
    public int setLayoutID() {
        return R.layout.base_load_data;
    }

    @Override
    public void loadData() {
        // The result comes back through getHelpList, or through loadDataFail on error.
        mHelpPresenter.getHelpList();
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<HelpDetailedModel> data) {
        mAdapter = new HelpAdapter(R.layout.item_help, data);
        mData = data;

        // Only the two child button ids registered in HelpAdapter reach this listener.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored in the field rather than kept local because createHelp needs it after the
            // request returns.
            model = (HelpDetailedModel) adapter.getItem(position);

            if (model == null){
                return;
            }

            // findViewById on the clicked child returns that child when its id matches, so each
            // branch reads the label of the button that was actually clicked.
            Button redemption = view.findViewById(R.id.sb_check_the_details);
            Button calculation = view.findViewById(R.id.sb_check_the_details_two);
            switch (view.getId()) {
                case R.id.sb_check_the_details:

                    // The action depends on the label text, so these texts must match the ones
                    // HelpAdapter sets, or no branch runs and the click does nothing.
                    if (redemption.getText().equals(getString(R.string.help_details))) {
                        //助力详情

                        Bundle bundle = new Bundle();
                        // The row is passed whole under the key "model", so PowerSharingActivity
                        // gets every detail without another request.
                        bundle.putSerializable("model",model);
                        toPage(PowerSharingActivity.class,bundle);
                        return;
                    }


                    if (redemption.getText().equals(getString(R.string.help_again))) {
                        DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
                        //重新助力
                        isRetest=true;
                        // Creates a new help for the same item; PowerSharingActivity opens later
                        // from createHelp, not here.
                        mHelpPresenter.createHelp(model.getItem_number());
                        DialogUtils.dismiss();
                        return;
                    }

                    // This compares against a literal string, not a resource, and it must match
                    // the literal that HelpAdapter sets for status "2".
                    if (redemption.getText().equals("再测一次")) {

                        //再测一次
                        isRetest=false;
                        // Same request as "help again", but no progress dialog is shown.
                        mHelpPresenter.createHelp(model.getItem_number());
                        return;
                    }

                    if (redemption.getText().equals(getString(R.string.immediately_measure))) {
                        //立即测算
                        if (TextUtils.isEmpty(model.getItem_number())) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // This "power_order" extra is added only on this path; the second button
                        // opens EstimateActivity without it.
                        bundle.putString("power_order","power_order");
                        // Each known case opens EstimateActivity from inside its own branch, and
                        // type always equals the item number.
                        switch (Integer.parseInt(model.getItem_number())) {
                            case 8008:
                                //财运 8008
                                bundle.putString("title", "财富运");
                                bundle.putInt("include_layout", R.layout.include_estimate_wealth);
                                bundle.putInt("type", 8008);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            // Any unlisted item number does nothing.
                            case 8009:
                                //命理 8009
                                bundle.putString("title", "命理流年");
                                bundle.putInt("include_layout", R.layout.include_estimate_numerology);
                                bundle.putInt("type", 8009);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            case 8010:
                                //吉祥取名 8010
                                bundle.putString("title", "吉祥取名");
                                bundle.putInt("include_layout", R.layout.include_estimate_name);
                                bundle.putInt("type", 8010);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            case 8011:
                                //择吉优生 8011
                                bundle.putString("title", "择吉优生");
                                bundle.putInt("include_layout", R.layout.include_estimate_eugenics);
                                bundle.putInt("type", 8011);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            case 8012:
                                //玄盘解名 8012
                                bundle.putString("title", "玄盘解名");
                                bundle.putInt("include_layout", R.layout.include_estimate_solution_name);
                                bundle.putInt("type", 8012);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            case 8013:
                                //桃花运 8013
                                bundle.putString("title", "桃花运");
                                bundle.putInt("include_layout", R.layout.include_estimate_peach);
                                bundle.putInt("type", 8013);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            case 8018:
                                //健康运 8018
                                bundle.putString("title", "健康运");
                                bundle.putInt("include_layout", R.layout.include_estimate_health);
                                bundle.putInt("type", 8018);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            case 8019:
                                //事业运 8019
                                bundle.putString("title", "事业运");
                                bundle.putInt("include_layout", R.layout.include_estimate_cause);
                                bundle.putInt("type", 8019);
                                toPage(EstimateActivity.class, bundle);
                                break;
                            case 8020:
                                //学业运 8020
                                bundle.putString("title", "学业运");
                                bundle.putInt("include_layout", R.layout.include_estimate_academic);
                                bundle.putInt("type", 8020);
                                toPage(EstimateActivity.class, bundle);
                                break;
                        }
                        return;
                    }

                    break;
                case R.id.sb_check_the_details_two:
                    // A quick second tap on this button is ignored, so the share request is not
                    // sent twice.
                    if(VerificationUtils.isFastDoubleClick(R.id.sb_check_the_details_two)) {
                        return;
                    }
                    if (calculation.getText().equals(getString(R.string.help_continue))) {
                        //继续助力
                        shareUrl = Constants.POWER_URL+model.getId();
                        // The share content is requested for this row's item number and shown by
                        // share() when it arrives.
                        mHelpPresenter.getShareContent(model.getItem_number());
                        return;
                    }
                    if (calculation.getText().equals(getString(R.string.immediately_measure))) {
                        //立即测算
                        if (TextUtils.isEmpty(model.getItem_number())) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // These cases only fill the bundle; the page opens after the switch, so an
                        // item number outside the listed cases opens EstimateActivity with an
                        // empty bundle.
                        switch (Integer.parseInt(model.getItem_number())) {
                            case 8008:
                                //财运 8008
                                bundle.putString("title", "财富运");
                                bundle.putInt("include_layout", R.layout.include_estimate_wealth);
                                bundle.putInt("type", 8008);

                                break;
                            case 8009:
                                //命理 8009
                                bundle.putString("title", "命理流年");
                                bundle.putInt("include_layout", R.layout.include_estimate_numerology);
                                bundle.putInt("type", 8009);
                                break;
                            case 8010:
                                //吉祥取名 8010
                                bundle.putString("title", "吉祥取名");
                                bundle.putInt("include_layout", R.layout.include_estimate_name);
                                bundle.putInt("type", 8010);
                                break;
                            case 8011:
                                //择吉优生 8011
                                bundle.putString("title", "择吉优生");
                                bundle.putInt("include_layout", R.layout.include_estimate_eugenics);
                                bundle.putInt("type", 8011);
                                break;
                            case 8012:
                                //玄盘解名 8012
                                bundle.putString("title", "玄盘解名");
                                bundle.putInt("include_layout", R.layout.include_estimate_solution_name);
                                bundle.putInt("type", 8012);
                                break;
                            case 8013:
                                //桃花运 8013
                                bundle.putString("title", "桃花运");
                                bundle.putInt("include_layout", R.layout.include_estimate_peach);
                                bundle.putInt("type", 8013);
                                break;
                            case 8018:
                                //健康运 8018
                                bundle.putString("title", "健康运");
                                bundle.putInt("include_layout", R.layout.include_estimate_health);
                                bundle.putInt("type", 8018);
                                break;
                            case 8019:
                                //事业运 8019
                                bundle.putString("title", "事业运");
                                bundle.putInt("include_layout", R.layout.include_estimate_cause);
                                bundle.putInt("type", 8019);
                                break;
                            case 8020:
                                //学业运 8020
                                bundle.putString("title", "学业运");
                                bundle.putInt("include_layout", R.layout.include_estimate_academic);
                                bundle.putInt("type", 8020);
                                break;
                        }
                        toPage(EstimateActivity.class, bundle);
                        return;
                    }

                    break;
            }
        });

        return mAdapter;
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        // Shown by the loading framework when the list is empty, and directly by getHelpList when
        // the list is null.
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_help)
                .setTitle(getString(R.string.callback_empty_help)).build();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter gets this fragment as its view; loadData and the click handlers depend on
        // it being set.
        mHelpPresenter = new HelpPresenter(this);
        // The listener is set on the shared ShareManagerTools instance, which HelpActivity's
        // result forwarding also reaches, so share results show as toasts here.
        initShareListener();
    }

    @Override
    public void loadDataFail(String error) {
        // The dialog is also closed, so a failed createHelp or share request leaves no spinner
        // behind.
        super.loadDataFail(error);
        showShortToast(error);
        DialogUtils.dismiss();
    }

    /**
     * Required by HelpView; this screen does nothing with these callbacks.
     */
    @Override
    public void getHelp(HelpModel helpModel) {

    }

    @Override
    public void getHelpList(List<HelpDetailedModel> helpDetailedModel) {
        // A null list shows the empty view directly; any non-null list, even an empty one, goes
        // through loadDataSuccess.
        if (helpDetailedModel == null) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mData = helpDetailedModel;
            loadDataSuccess(helpDetailedModel);
        }
    }

    @Override
    public void getHelpItem(List<HelpItemModel> helpItemModels) {

    }

    @Override
    public void helpOrder() {

    }

    @Override
    public void getShareContent(ShareModel shareModel) {
        share(shareModel);
    }

    /**
     * The popup is created once with mode 4 and reused. Its URL and content are refreshed on each
     * call, then it shows centred at the bottom over the list.
     */
    void share(ShareModel shareModel){
        if (share == null) {
            share = new SharePopupWindow(getActivity(), getActivity(), 4);
        }
        share.updateUrl(shareUrl,shareModel);
        share.showShareWindow();
        share.showAtLocation(rv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    void initShareListener() {
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override
            public void onShareSucess() {
                showShortToast("分享成功");
            }

            @Override
            public void onShareFail(String s) {
                showShortToast(s);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent intent) {
        // An intent with no action is ignored, because switching on a null String would throw a
        // NullPointerException.
        if (intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "help_free_measure_end":
                // Starts a pull-to-refresh, which loads the list again.
                mSmartRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no events reach a destroyed fragment, matching the register call in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }
}
