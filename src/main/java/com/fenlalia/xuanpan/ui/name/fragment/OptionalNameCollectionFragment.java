/*
 * Shows the candidate names for a surname, taken from the static OptionalNameFragment.sDataList,
 * and lets the user save or unsave each one. initData reads the surname, order number and word
 * count from the arguments, shows the surname, creates the presenter, and then builds the list.
 * Tapping a row's save icon builds a comma-separated string of the character ids that follow the
 * surname and sends it. The collection callback then changes that icon's image and writes the new
 * status into the matching entry of the static list. Tapping the tv_name view leaves the page.
 */
package com.fenlalia.xuanpan.ui.name.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.name.adapter.NameAdapter;
import com.fenlalia.xuanpan.ui.name.model.NameModel;
import com.fenlalia.xuanpan.ui.user.namecollection.presenter.NameCollectionOperationPresenter;
import com.fenlalia.xuanpan.ui.user.namecollection.view.NameCollectionOperationView;

import java.util.List;

/**
 * 从可选命名传递过来的宫位详情页，操作不同与收藏的命名
 * 这里发起操作的请求类型为2，而收藏命名的为1
 */
public class OptionalNameCollectionFragment extends BaseFragment implements NameCollectionOperationView {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    //订单号
    private String mOrderNumber;
    //当前操作的是单名还是双名
    private int mWordNumber = 1;
    //姓氏
    private String mName;
    private NameCollectionOperationPresenter mPresenter;

    //命名宫位详情页的适配器，数据来自 OptionalNameFragment.sDataList
    private NameAdapter mAdapter;

    /**
     * The surname, order number and word count all travel in the arguments and are read back in
     * initData.
     */
    public static OptionalNameCollectionFragment newInstance(String name, String orderNumber, int wordNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("order_number", orderNumber);
        bundle.putInt("word_number", wordNumber);
        OptionalNameCollectionFragment fragment = new OptionalNameCollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_name_optional_name_collection;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            mOrderNumber = getArguments().getString("order_number");
            // The word count falls back to 1 when the key is absent. A missing surname stays null,
            // which makes the save tap below do nothing.
            mWordNumber = getArguments().getInt("word_number", 1);
        }
        tvSurname.setText(mName);
        mPresenter = new NameCollectionOperationPresenter(this);
        initRecycleView();
    }

    private void initRecycleView() {
        // Rows come straight from the static OptionalNameFragment.sDataList. The collection method
        // also writes its status changes into this same list.
        mAdapter = new NameAdapter(R.layout.item_name_name, OptionalNameFragment.sDataList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NameModel.RowBean model = mAdapter.getItem(position);
            if (model == null) return;
            switch (view.getId()) {
                case R.id.iv_collection:
                    mPosition = position;
                    // The tapped icon view is kept so the reply can change its image directly.
                    mImageView = (ImageView) view;
                    List<NameModel.RowBean.WordsBean> list = model.getWords();
                    // Nothing is sent when the surname or the row's characters are missing.
                    if (mName == null || list == null) return;
                    StringBuilder sb = new StringBuilder();
                    //跳过姓氏部分，只提交名字各字的Id，以","分隔
                    for (int i = mName.length(); i < list.size(); i++) {
                        // For example, with a one-character surname and characters whose ids are
                        // 10, 11 and 12, the loop starts at i = 1 and builds "11,12,", which is
                        // trimmed to "11,12" below. If a row has no more characters than the
                        // surname, the string stays empty.
                        sb.append(list.get(i).getId());
                        sb.append(",");
                    }
                    //删除最后一个","
                    if (sb.length() > 0) {
                        sb.setLength(sb.length() - 1);
                    }
                    // The word count is sent as text, and the fixed "2" comes last.
                    mPresenter.collection(mOrderNumber, sb.toString(), String.valueOf(mWordNumber), "2");
                    break;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 记录一下当前操作的对象索引和图标对象
     */
    private int mPosition;
    /**
     * The icon from the last tap. The reply updates only this view, so a second tap before the
     * reply redirects the update.
     */
    private ImageView mImageView;

    @Override
    public void collection(String data) {
        if (TextUtils.isEmpty(data)) {//data为空时视为操作失败
            showShortToast(R.string.operation_failure);
            return;
        }
        // The icon image is set directly here rather than by redrawing the row through the
        // adapter.
        if (data.equals("1")) {
            showShortToast(R.string.collection_success);
            mImageView.setImageResource(R.drawable.ic_name_collection);
        } else {
            showShortToast(R.string.cancel_collection_success);
            mImageView.setImageResource(R.drawable.ic_name_un_collection);
        }
        // The status is written into the static list at the stored position. parseInt expects the
        // reply to be numeric text.
        OptionalNameFragment.sDataList.get(mPosition).setStatus(Integer.parseInt(data));
    }

    @Override
    public void loadRequestTimeOut() {

    }

    /**
     * Only shows the message. The icon and the list are left unchanged.
     */
    @Override
    public void loadDataFail(final String failMessage) {
        showShortToast(failMessage);
    }

    @OnClick({R.id.tv_name})
    public void onViewOnclick(View view) {
        // Drops a repeat click on the same view id that VerificationUtils judges too fast.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_name:
                // Calls the base class's finish to leave this page.
                finish();
                break;
        }
    }
}
