/*
 * Shows the user's birth records in a list loaded through BirthRecordPresenter, whose replies come
 * back through getBirthList and delBirth. A tap on a row does one of three things. In compass mode
 * it keeps at most two rows checked. In select mode it returns the tapped record's fields to the
 * host activity. Otherwise it opens the details screen. Deletion takes two taps: one reveals a
 * confirm button, and the confirm button queues the record before sending the request. Add
 * (request 259) and edit (request 260) screens that return OK trigger a list refresh.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.user.birthrecord.adapter.BirthRecordAdapter;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;
import com.fenlalia.xuanpan.ui.user.birthrecord.presenter.BirthRecordPresenter;
import com.fenlalia.xuanpan.ui.user.birthrecord.view.BirthRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * mRecyclerView, mSmartRefreshLayout and mLoadService are not declared here, so they come from
 * BaseLoadDataFragment.
 */
public class BirthRecordFragment extends BaseLoadDataFragment<BirthRecordModel> implements BirthRecordView {

    /**
     * Bound by the view-binding class. It is shown only in select mode, and tapping it closes the
     * screen without a result.
     */
    @BindView(R.id.tv_birth_record_un_select)
    TextView tvBirthRecordUnSelect;
    private BirthRecordPresenter mPresenter;
    private BirthRecordAdapter mAdapter;

    /**
     * Used only in compass mode, together with checkId: entry i of checkId is the adapter
     * position, as a string, of entry i here, with both kept oldest-selected first.
     */
    private List<BirthRecordModel> checkModel = new ArrayList<>();
    private List<String> checkId = new ArrayList<>();
    // Records sent for deletion and not yet confirmed, oldest request first.
    private List<BirthRecordModel> mPendingDelete = new ArrayList<>();


    // 是否为选择模式
    private boolean mIsSelectMode = false;
    //是否为罗盘
    private boolean mIsCompass = false;

    /**
     * Only the select flag is stored, so "is_compass" is absent from these arguments and reads as
     * false in setAdapter.
     */
    public static BirthRecordFragment newInstance(boolean isSelectMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select_mode", isSelectMode);
        BirthRecordFragment fragment = new BirthRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_birth_record;
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new BirthRecordPresenter(this);
        // mIsSelectMode changes only in setAdapter, so this matches the argument only if
        // setAdapter has already run.
        tvBirthRecordUnSelect.setVisibility(mIsSelectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
        // The list comes back asynchronously through getBirthList(List).
        mPresenter.getBirthList();
    }

    @Override
    public RecyclerView.Adapter setAdapter(List<BirthRecordModel> list) {
        // The mode flags are read here, with missing keys defaulting to false, before the adapter
        // is built with them.
        if (getArguments() != null) {
            mIsSelectMode = getArguments().getBoolean("is_select_mode", false);
            mIsCompass=getArguments().getBoolean("is_compass",false);
        }
        mAdapter = new BirthRecordAdapter(R.layout.item_birth_record, list, mIsSelectMode, mIsCompass);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BirthRecordModel model = (BirthRecordModel) adapter.getItem(position);
            // A tap on a position with no item is ignored.
            if (model == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.content:
                    if (mIsCompass) {
                        // 最多同时选中两条记录,超出时取消最早选中的一条
                        if (!checkId.contains(String.valueOf(position))) {
                            checkId.add(String.valueOf(position));
                            checkModel.add(model);
                            ((RadioButton) mAdapter.getRadioButtons().get(position)).setChecked(true);
                            if (checkModel.size() > 2) {
                                ((RadioButton) mAdapter.getRadioButtons().get(Integer.parseInt(checkId.get(0)))).setChecked(false);
                                checkModel.remove(0);
                                checkId.remove(0);
                            }
                        }else{
                            // Passing a String calls List.remove(Object), so this removes the
                            // matching position string rather than an index.
                            checkId.remove(String.valueOf(position));
                            checkModel.remove(model);
                            ((RadioButton) mAdapter.getRadioButtons().get(position)).setChecked(false);
                        }
                    } else if (mIsSelectMode) {
                        Intent intent = new Intent();
                        // 农历
                        if (StringUtils.equals(model.getType(), "2")) {
                            intent.putExtra("date", model.getBirthdayLunar());
                        } else {
                            intent.putExtra("date", model.getBirthday());
                        }
                        intent.putExtra("gender", model.getGender());
                        intent.putExtra("addr", model.getAddress());
                        intent.putExtra("latitude", model.getLatitude());
                        intent.putExtra("longitude", model.getLongitude());
                        intent.putExtra("type", model.getType());
                        intent.putExtra("name", model.getNickname());
                        // The result is set on the host activity before finish(), so the caller
                        // receives these extras.
                        _mActivity.setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        start(BirthRecordDetailsFragment.newInstance(model));
                    }
                    break;
                case R.id.tv_confirm_delete:
                    // Queuing before sending lets delBirth match the reply to this record; without
                    // it the reply would remove nothing.
                    mPendingDelete.add(model);
                    mPresenter.delBirth(model.getId());
                    break;
                case R.id.tv_edit:
                    // Request code 260 makes onFragmentResult refresh the list when the edit
                    // returns OK.
                    startForResult(BirthRecordEditFragment.newInstance(true, model), 260);
                    break;
                case R.id.tv_delete:
                    // This only reveals the confirm button. getViewByPosition returns null when
                    // the row has no laid-out view, so nothing happens then.
                    View view1 = adapter.getViewByPosition(mRecyclerView, position, R.id.tv_confirm_delete);
                    if (view1 != null) {
                        view1.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        });
        return mAdapter;
    }


    @Override
    @NonNull
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder()
                .setImg(R.drawable.ic_callback_empty_birth_record)
                .setTitle(getString(R.string.callback_empty_birth_record))
                .build();
    }

    @OnClick({R.id.ll_birth_record_add, R.id.tv_birth_record_un_select})
    public void onViewClicked(View view) {
        // A repeated click on the same view id within the guard's interval is dropped.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_birth_record_add:
                // Request code 259 marks an add, which is refreshed on OK in onFragmentResult.
                startForResult(BirthRecordEditFragment.newInstance(false, null), 259);
                break;
            case R.id.tv_birth_record_un_select:
                finish();
                break;
        }
    }

    @Override
    public void delBirth() {
        showShortToast(R.string.birth_record_delete_success);
        // Each reply removes the oldest pending record wherever it now sits in the list.
        if (!mPendingDelete.isEmpty()) {
            // The record is looked up by equality because earlier removals shift positions.
            // Example: pending [A, B] and list [X, A, B]; the first reply removes A at index 1,
            // giving [X, B]; the second removes B at its new index 1.
            int index = mAdapter.getData().indexOf(mPendingDelete.remove(0));
            // indexOf gives -1 when the record is no longer in the list, for example after a
            // reload, and then nothing is removed.
            if (index >= 0) {
                mAdapter.remove(index);
            }
        }
        if (mLoadService != null) {
            // Once the last row is gone, the empty-state view from setEmptyView replaces the list.
            if (ObjectUtils.isEmpty(mAdapter.getData())) {
                mLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    @Override
    public void getBirthList(List<BirthRecordModel> list) {
        // The base class's loadDataSuccess receives the list unchanged, including null.
        loadDataSuccess(list);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only OK results refresh, and only for the add (259) and edit (260) requests; other codes
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 259:
                case 260:
                    mSmartRefreshLayout.autoRefresh();
                    break;
            }
        }
    }


}
