/*
 * Shows the free-measure items in a two-column grid and turns a tap on an item into a
 * power-sharing page. The list arrives through the presenter: loadData calls loadFreeList, the
 * presenter calls back loadFreeList(list), and the base class calls setAdapter, which keeps the
 * list in mData. A tap checks login, opens a progress dialog, logs an analytics event and stores
 * the tapped model in curFreeMeasureModel. It then asks the presenter to sendPower, whose callback
 * reads curFreeMeasureModel, closes the dialog and opens PowerSharingActivity. The toolbar share
 * icon follows the same round trip through getShareContent before the share popup shows.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.FreeMeasureActivity;
import com.fenlalia.xuanpan.ui.main.estimate.PowerSharingActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.FreeMeasureAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.FreeMeasurePresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.FreeMeasureView;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.widget.GridSpacingItemDecorationV2;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.util.HashMap;
import java.util.List;

/**
 *  免费测算列表
 */

public class FreeMeasureFragment extends BaseLoadDataFragment<FreeMeasureModel>implements FreeMeasureView {
    /**
     * One map is reused for every tap; each event puts the same "type" key, so it always holds a
     * single entry that is overwritten.
     */
    HashMap<String,String> map = new HashMap<>();

    FreeMeasureAdapter mFreeMeasureAdapter;
    FreeMeasurePresenter mPresenter;
    private SharePopupWindow share;
    private FreeMeasureModel curFreeMeasureModel;



    public static FreeMeasureFragment newInstance() {
        Bundle args = new Bundle();
        FreeMeasureFragment fragment = new FreeMeasureFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 记录被点击的免费测算的图片url
     */
    private String imageUrl;
    /**
     * The same list object handed to the adapter in setAdapter, so a click position indexes it
     * directly.
     */
    private List<FreeMeasureModel> mData;

    @Override
    public void initData() {
        super.initData();
        int spacingInPixels = getDimensionPixelOffset(R.dimen.px_20);
        // Two columns; the decoration adds the px_20 spacing between cells, and its true flag is
        // passed on to GridSpacingItemDecorationV2 as is.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecorationV2(spacingInPixels,true));
        // loadData and loadShare call through mPresenter, so they depend on initData having run
        // first.
        mPresenter = new FreeMeasurePresenter(this);
        // mFreeMeasureAdapter is assigned only in setAdapter, so setAdapter must have run before
        // this line.
        mFreeMeasureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!whetherLogin()) {
                    toPage(LoginActivity.class);
                    return;
                }
                // The progress dialog opens after the login check, so the way to LoginActivity
                // leaves none open.
                DialogUtils.showProgressDialog(getContext(),R.string.loading,true);
                burialPoint(position);
                // Both values are saved before the request because sendPower runs later as a
                // callback and reads curFreeMeasureModel then.
                imageUrl = mData.get(position).getImg();
                curFreeMeasureModel = (FreeMeasureModel)mData.get(position);
                mPresenter.sendPower(mData.get(position).getItem_number());

            }
        });
        initShareListener();
        onClickIvShare();
    }

    /**
     * Maps the tapped item's number to an analytics event name, for example item "8013" gives
     * "Click_free_test". The item number must be a numeric string, or Integer.parseInt throws
     * NumberFormatException.
     */
    void burialPoint(int position) {
        String itemID  =  mData.get(position).getItem_number();
        String StringMap = null;
        switch (Integer.parseInt(itemID)){
            case 8008:
                StringMap = "Click_free_test_three";
                map.put("type","点击免费测");
                break;
            case 8013:
                StringMap = "Click_free_test";
                map.put("type","点击免费测");
                break;
            case 8018:
                StringMap = "Click_free_test_five";
                map.put("type","点击免费测");

                break;
            case 8019:
                StringMap = "Click_free_test_two";
                map.put("type","点击免费测");
                break;
            case 8020:
                StringMap = "Click_free_test_four";
                map.put("type","点击免费测");

                break;
        }
        MobclickAgent.onEvent(MyApplication.getApplication(),StringMap,map);

    }



    @Override
    public void loadData() {
        // The result comes back through loadFreeList or loadDataFail below.
        mPresenter.loadFreeList();
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<FreeMeasureModel> list) {
        // Keeps the list so the click handler and burialPoint can read the tapped model by
        // position.
        mFreeMeasureAdapter = new FreeMeasureAdapter(R.layout.item_free_measure,list);
        mData = list;
        return mFreeMeasureAdapter;
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_measure)
                .setTitle(getString(R.string.callback_empty_measure))
                .build();
    }

    /**
     * Presenter callback after a tap. The page URL is Constants.POWER_URL with powerID appended,
     * for example POWER_URL + "8013". The URL goes under the key "powerID" and the model under
     * "nextFreeMeasureModel" for the next page.
     */
    @Override
    public void sendPower(String powerID) {
        String url = Constants.POWER_URL + powerID;
        Bundle mBundle = new Bundle();
        mBundle.putString("powerID",url);
        // 将model传给下一个页面
        mBundle.putSerializable("nextFreeMeasureModel",curFreeMeasureModel);
        //服务器返回后关闭加载框
        DialogUtils.dismiss();
        toPage(PowerSharingActivity.class,mBundle);
    }

    @Override
    public void loadFreeList(List<FreeMeasureModel> moudel) {
        // Passes the list to the base class, which is expected to build the adapter through
        // setAdapter.
        loadDataSuccess(moudel);

    }

    @Override
    public void loadDataFail(String msg) {
        // Closes any progress dialog left open by a tap before the base class handles the failure.
        DialogUtils.dismiss();
        super.loadDataFail(msg);
    }


    public int getDimensionPixelOffset(@DimenRes int id) {
        return getResources().getDimensionPixelOffset(id);
    }
    void onClickIvShare(){
        // The share icon is wired only when the host is FreeMeasureActivity; under any other host
        // the icon gets no handler here.
        if(_mActivity instanceof FreeMeasureActivity){
            ((BaseToolbarActivity)_mActivity).getIvHeadShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadShare();
                }
            });
        }

    }
    void loadShare(){
        // The answer arrives in getShareContent, which calls share.
        mPresenter.getShareContent();

    }

    /**
     * The popup is built once and kept in share. Each call passes the fixed download URL and the
     * new model, then shows the popup at the bottom centre of the window, anchored to
     * mRecyclerView.
     */
    void share(ShareModel model) {
        if (share == null){
            //构造sharePopWindow
            share = new SharePopupWindow(getActivity(),getActivity(),4);
        }

        share.updateUrl("https://download.example/html/downLoad/DownLoad_Index.html",model);
        share.showShareWindow();
        share.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    void initShareListener(){
        //注册分享结果回调
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override
            public void onShareSucess() {
                showShortToast("分享成功");
            }

            @Override
            public void onShareFail(String msg) {
                showShortToast(msg);
            }
        });
    }
    @Override
    public void getShareContent(ShareModel model){
        share(model);

    }

}
