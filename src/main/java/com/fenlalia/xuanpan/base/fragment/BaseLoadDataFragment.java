/*
 * Base for paged list screens built on a shared layout with a refresh layout, a RecyclerView and
 * two loading images. initData creates the row list, the adapter, the refresh and load-more
 * listeners and a LoadSir service wrapped around the refresh layout. initLazyEnv then shows the
 * loading page and calls the subclass's loadData. The subclass reports back through
 * loadDataSuccess or loadDataFail, and both end in loadComplete. loadComplete closes the refresh
 * animation, gets a state code from LoadDataStateUtils, and uses it to pick the visible page and
 * adjust mPageNumber, which the listeners raise and results lower.
 */
package com.fenlalia.xuanpan.base.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.loadsir.callback.ErrorCallback;
import com.fenlalia.xuanpan.loadsir.callback.LoadingCallback;
import com.fenlalia.xuanpan.loadsir.callback.TimeOutCallback;
import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.utils.LoadDataStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleView 加载数据基类 Fragment
 */
public abstract class BaseLoadDataFragment<T> extends BaseLazyFragment implements BaseView {
    /**
     * Each of these IDs must exist in the layout from setLayoutID; the binding class looks every
     * one up as required, so a subclass layout must keep srl, rv, iv_header and iv_footer.
     */
    @BindView(R.id.srl)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.iv_footer)
    public ImageView ivFooter;

    /**
     * Built in initData, so it stays null until onViewCreated has run; initLazyEnv and the result
     * callbacks depend on that order.
     */
    public LoadService mLoadService;

    //!管理数据
    private List<T> mDataList;
    //!适配器
    private RecyclerView.Adapter mAdapter;
    //!管理加载数据时的状态
    private int mLoadState;

    //!页数
    public int mPageNumber = 1;
    /**
     * Passed to LoadDataStateUtils with the batch size to judge whether more pages exist; it does
     * not limit what loadData asks for.
     */
    public int mPageSize = 12;

    /**
     * 设置 开启加载更多
     * <p>
     * true：开启
     * false：关闭
     * </p>
     *
     * @return
     */
    public boolean setEnableLoadMore() {
        // Load-more is off by default; a subclass returns true so that onLoadMore can raise
        // mPageNumber.
        return false;
    }

    @Override
    public int setLayoutID() {
        // Shared layout that must hold the four bound views.
        return R.layout.base_load_data;
    }

    @Override
    public void initData() {
        // This same list instance goes to the adapter, so the later clear and addAll calls in
        // loadDataSuccess change what the adapter shows.
        mDataList = new ArrayList<>();

        //! 绑定适配器
        mAdapter = setAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // Defaults to a vertical linear list; subclasses override setLayoutManager for other
        // arrangements.
        mRecyclerView.setLayoutManager(setLayoutManager());

        //! 绑定下拉刷新上拉加载
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes loadDataSuccess clear the old rows
                // before adding new ones.
                mPageNumber = 1;
                loadData();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before loading, and loadComplete lowers it again on
                // no-more-data or failure. For example, if page 3 fails the counter drops back to
                // 2, so the next load-more requests page 3 again.
                mPageNumber++;
                loadData();
            }
        });
        // Read once here; initData runs again only when the view is recreated.
        mSmartRefreshLayout.setEnableLoadMore(setEnableLoadMore());//开启上拉加载

        // Header and footer both show the same animated drawable.
        new ImageLoadUtils(getContext()).commonDisplayGif(R.drawable.ic_load_data_header, ivHeader);
        new ImageLoadUtils(getContext()).commonDisplayGif(R.drawable.ic_load_data_header, ivFooter);

        //! 装载自定义加载View
        mLoadService = new LoadSir.Builder()
                .addCallback(setLoadingView())
                .addCallback(setEmptyView())
                .addCallback(setErrorView())
                .addCallback(setTimeOurView())
                .setDefaultCallback(LoadingCallback.class)//设置默认加载状态页
                .build()
                .register(mSmartRefreshLayout, new Callback.OnReloadListener() {

                    @Override
                    public void onReload(View v) {
                        //! 重新加载
                        mLoadService.showCallback(LoadingCallback.class);
                        // Retry from the error or timeout page reloads with mPageNumber as it
                        // stands, so a rolled-back page is requested again.
                        loadData();
                    }
                });
    }

    /**
     * Relies on mLoadService, which initData created earlier in onViewCreated.
     */
    @Override
    public void initLazyEnv() {
        //! 显示加载中状态
        mLoadService.showCallback(LoadingCallback.class);
        //! 请求数据
        loadData();
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 设置适配器
     */
    public abstract RecyclerView.Adapter setAdapter(List<T> data);

    /**
     * 设置列表管理器
     *
     * @return
     */
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /*====================加载页面配置================================*/

    /**
     * 设置loading页面
     *
     * @return
     */
    @NonNull
    public LoadingCallback setLoadingView() {
        // Loading page, which is also the default state set on the LoadSir builder.
        return new LoadingCallback.Builder()
                .setImg(R.drawable.ic_callback_loading)
                .setTitle(getString(R.string.callback_loading))
                .build();
    }

    /**
     * 设置空数据页面
     *
     * @return
     */
    @NonNull
    public abstract EmptyCallback setEmptyView();

    /**
     * 设置请求失败页面
     *
     * @return
     */
    @NonNull
    public ErrorCallback setErrorView() {
        // The error and timeout pages share the same image and refresh button; only their titles
        // differ.
        return new ErrorCallback.Builder()
                .setImg(R.drawable.ic_callback_error_network)
                .setTitle(getString(R.string.callback_error_network))
                .setButtonText(getString(R.string.callback_button_refresh))
                .build();
    }

    /**
     * 设置请求超时页面
     *
     * @return
     */
    @NonNull
    public TimeOutCallback setTimeOurView() {
        return new TimeOutCallback.Builder()
                .setImg(R.drawable.ic_callback_error_network)
                .setTitle(getString(R.string.callback_error_server))
                .setButtonText(getString(R.string.callback_button_refresh))
                .build();
    }

    /*====================================================*/

    /**
     * 获取数据
     *
     * @return 列表数据
     */
    public List<T> getData() {
        // Before initData runs this makes a fresh list, which initData then replaces with the list
        // it hands to the adapter.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        return mDataList;
    }

    /**
     * 装载后结束加载
     */
    private void loadComplete(int dataNumber) {
        //! 关闭加载
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            // The success flag uses mLoadState as the caller set it, before it is recomputed
            // below: 1 from loadDataSuccess, 4 from loadDataFail.
            mSmartRefreshLayout.finishRefresh(mLoadState == 1);//传入false表示刷新失败
        } else if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore(mLoadState == 1);//传入false表示加载失败
        }

        //! 装载
        mLoadState = LoadDataStateUtils.getLoadDataState(mLoadState, dataNumber, mDataList.size(), mPageSize, mPageNumber);
        // The previous state, the batch size, the total rows held, the page size and the page
        // number go to LoadDataStateUtils, and its code selects the branch below.
        switch (mLoadState) {
            case 0://* 无数据
                // With no rows at all, paging resets and the list is covered by the empty page
                // from setEmptyView.
                mPageNumber = 1;
                mLoadService.showCallback(EmptyCallback.class);
                break;
            case 2://* 无更多数据
                // The page that added nothing is rolled back, never below 1, and the refresh
                // layout stops offering load-more.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }

                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case 5://* 更多数据装载失败
                // A failed load-more keeps the current rows visible; only the page counter is
                // rolled back.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                break;
            case 4://* 加载失败
                if (mPageNumber > 1) {
                    mPageNumber--;
                }

                // The error page covers the list, and its retry button leads to onReload.
                mLoadService.showCallback(ErrorCallback.class);
                break;
            // Any other code leaves the page counter and the visible page unchanged.
            default:
                break;
        }
    }

    /**
     * 加载成功
     *
     * @param list 数据
     */
    public void loadDataSuccess(List<T> list) {
        // The content is shown first, so loadComplete can still switch to the empty page
        // afterwards.
        mLoadService.showSuccess();
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Page 1 means a first load or a refresh, so old rows are dropped; later pages append.
        if (mPageNumber == 1) {
            mDataList.clear();
        }

        int dataNumber = 0;
        // A null or empty list counts as 0 new rows.
        if (ObjectUtils.isNotEmpty(list)) {
            dataNumber = list.size();
            mDataList.addAll(list);
        }

        // A full notify is used because rows may have been cleared as well as added.
        mAdapter.notifyDataSetChanged();

        // Marks success before loadComplete so that the animation finishes as successful.
        mLoadState = 1;
        loadComplete(dataNumber);
    }

    /**
     * 加载成功 （分离添加）
     *
     * @param index 添加位置
     * @param list  数据
     */
    public void loadDataSuccess(int index, List<T> list) {
        mLoadService.showSuccess();
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (mPageNumber == 1) {
            mDataList.clear();
        }

        int dataNumber = 0;
        if (ObjectUtils.isNotEmpty(list)) {
            dataNumber = list.size();
            // Inserts at index instead of appending. The index must lie between 0 and the current
            // size, or addAll throws IndexOutOfBoundsException; on page 1 the list was just
            // cleared, so only 0 is valid.
            mDataList.addAll(index, list);
        }

        mAdapter.notifyDataSetChanged();

        mLoadState = 1;
        loadComplete(dataNumber);
    }

    @Override
    public void loadDataFail(String msg) {
        // The message is not used; state 4 with 0 rows makes loadComplete end the animation as
        // failed before the state is recomputed.
        mLoadState = 4;
        loadComplete(0);
    }

    /**
     * The timeout page is shown directly, bypassing loadComplete, so mPageNumber and any running
     * refresh or load-more animation are left as they are.
     */
    @Override
    public void loadRequestTimeOut() {
        //! 显示超时页面
        mLoadService.showCallback(TimeOutCallback.class);
    }

}
