/*
 * Shows a paged four-column grid of candidate characters fetched through OptionalNamePresenter and
 * lets the user pick up to two of them, in order, to form a given name after the surname passed
 * in. Selection state lives in three places that must stay in step: each row's index (0 when
 * unpicked, otherwise its 1-based pick order), mPositionList (adapter positions in pick order) and
 * mStringBuilder (the picked characters). On completion the surname words plus the picks are
 * wrapped as a NameModel.RowBean in the static sDataList and the collection screen is opened, and
 * the selection is then cleared.
 */
package com.fenlalia.xuanpan.ui.name.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.framework.utils.ViewUtil;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.loadsir.callback.EmptyCallback;
import com.fenlalia.xuanpan.ui.name.adapter.OptionalNameGirdAdapter;
import com.fenlalia.xuanpan.ui.name.model.NameModel;
import com.fenlalia.xuanpan.ui.name.model.OptionalNameModel;
import com.fenlalia.xuanpan.ui.name.presenter.OptionalNamePresenter;
import com.fenlalia.xuanpan.ui.name.view.OptionalNameView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选名字
 */
public class OptionalNameFragment extends BaseLoadDataFragment<OptionalNameModel.RowBean> implements OptionalNameView {

    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sb_complete)
    SuperButton sbComplete;
    @BindView(R.id.view_guide)
    View viewGuide;

    private OptionalNameGirdAdapter mAdapter;
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Adapter positions of the picked items in pick order; entry i matches character i of
     * mStringBuilder and the row whose index is i + 1.
     */
    private List<Integer> mPositionList = new ArrayList<>();
    /**
     * Surname characters from the latest response, copied ahead of the picks when a name is
     * completed.
     */
    private List<NameModel.RowBean.WordsBean> mSurnameList = new ArrayList<>();
    private String mName;
    private String mOrderNumber;
    private final String GUIDE_OPTIONAL_NAME = "guide_optional_name";
    /**
     * Shared across instances; onDestroy empties it and sets it to null, so initData re-creates it
     * whenever it is null.
     */
    public static List<NameModel.RowBean> sDataList = new ArrayList<>();
    private OptionalNamePresenter mPresenter;

    /**
     * Passes the surname text and the order or test code through the arguments bundle, which
     * initData reads back under the same keys.
     */
    public static OptionalNameFragment newInstance(String name, String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("order_number", orderNumber);
        OptionalNameFragment namePairFragment = new OptionalNameFragment();
        namePairFragment.setArguments(bundle);
        return namePairFragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_name_optional_name;
    }

    @Override
    public void initData() {
        super.initData();
        NewbieGuide.with(this).
                setLabel(GUIDE_OPTIONAL_NAME).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.view_guide_optional_name_one)).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.view_guide_optional_name_two)).
                show();
        // Without arguments, mName and mOrderNumber stay null.
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            mOrderNumber = getArguments().getString("order_number");
        }
        if (sDataList == null) {
            sDataList = new ArrayList<>();
        }
        tvSurname.setText(mName);
        // The presenter must exist before loadData runs, since loadData calls it directly.
        mPresenter = new OptionalNamePresenter(this);
    }

    @Override
    public void loadData() {
        // Requests the current page with the paging fields of the base class, wordNum 0 and
        // choiceName 2; the reply arrives in getName(OptionalNameModel).
        mPresenter.getName(mOrderNumber, mPageSize, mPageNumber, 0, 2);
    }

    @Override
    public boolean setEnableLoadMore() {
        return true;
    }

    /**
     * The adapter is kept in mAdapter because the click listener, clearName and completion all
     * read rows from it by position.
     */
    @Override
    public RecyclerView.Adapter setAdapter(List<OptionalNameModel.RowBean> list) {
        mAdapter = new OptionalNameGirdAdapter(R.layout.item_name_grid_optional_name, list);
        // Tapping a picked item unpicks it and closes the gap in pick order; tapping an unpicked
        // item picks it as the next one unless two are already picked. Example: pick A at position
        // 5, then B at position 2, giving indexes 1 and 2, positions [5, 2] and text AB; tapping A
        // removes entry 0 from both lists, leaving [2] and B, and the loop lowers B's index from 2
        // to 1.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OptionalNameModel.RowBean rowBean = mAdapter.getItem(position);
            if (rowBean == null) {
                return;
            }
            int index = rowBean.getIndex();
            if (index > 0) {
                rowBean.setIndex(0);
                mAdapter.setData(position, rowBean);
                // remove(int) drops the entry at list position index - 1, not the Integer value
                // equal to it.
                mPositionList.remove(index - 1);
                mStringBuilder.deleteCharAt(index - 1);
                setName();
                for (int i : mPositionList) {
                    OptionalNameModel.RowBean indexBean = mAdapter.getItem(i);
                    if (indexBean != null && indexBean.getIndex() > index) {
                        indexBean.setIndex(indexBean.getIndex() - 1);
                        mAdapter.setData(i, indexBean);
                    }
                }
            } else {
                // The builder length counts the picks, because each pick appends one charter; once
                // it reaches two, the toast is shown instead.
                if (mStringBuilder.length() < 2) {
                    rowBean.setIndex(mStringBuilder.length() + 1);
                    mAdapter.setData(position, rowBean);
                    mPositionList.add(position);
                    mStringBuilder.append(rowBean.getCharter());
                    setName();
                } else {
                    showShortToast(R.string.max_select_name);
                }
            }
        });
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        // Four columns, scrolling vertically, not reversed.
        return new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
    }

    @NonNull
    @Override
    public EmptyCallback setEmptyView() {
        return new EmptyCallback.Builder().
                setImg(R.drawable.ic_callback_empty_name).
                setTitle(getString(R.string.callback_empty_name)).
                build();
    }

    @Override
    public void getName(OptionalNameModel model) {
        // A null model is reported to the base class as a load with no rows.
        if (model == null) {
            loadDataSuccess(null);
            return;
        }
        loadDataSuccess(model.getRow());
        // On the first page the grid is replaced, so the old picks are dropped; clearName runs
        // after loadDataSuccess and resets the rows at the saved positions.
        if (mPageNumber == 1) {
            clearName();
        }
        // The surname list is replaced only when the response includes one, so later pages without
        // it keep the earlier value.
        if (model.getName() != null) {
            mSurnameList.clear();
            mSurnameList.addAll(model.getName());
        }

    }

    @Override
    public void loadDataFail(String msg) {
        super.loadDataFail(msg);
    }

    @OnClick({R.id.sb_complete, R.id.tv_cancel})
    public void onViewOnclick(View view) {
        // Repeated taps on the same view id in quick succession are ignored.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.sb_complete:
                // Starts from a copy so mSurnameList itself is not changed; the picks are then
                // appended in pick order by walking mPositionList.
                List<NameModel.RowBean.WordsBean> nameList = new ArrayList<>(mSurnameList);
                // With nothing picked, completing does nothing except the clear below.
                if (mStringBuilder.length() > 0) {
                    for (int i : mPositionList) {
                        OptionalNameModel.RowBean rowBean = mAdapter.getItem(i);
                        if (rowBean != null) {
                            NameModel.RowBean.WordsBean wordsBean = new NameModel.RowBean.WordsBean();
                            wordsBean.setId(rowBean.getId());
                            wordsBean.setCharter(rowBean.getCharter());
                            wordsBean.setFivelines(rowBean.getFivelines());
                            wordsBean.setSingleYin(rowBean.getSingleYin());
                            nameList.add(wordsBean);
                        }
                    }
                    // Status 2 is set on this row; it is added to the shared sDataList before the
                    // next screen opens, and the pick count is passed along with the surname and
                    // code.
                    NameModel.RowBean rowBean = new NameModel.RowBean();
                    rowBean.setStatus(2);
                    rowBean.setWords(nameList);
                    OptionalNameFragment.sDataList.add(rowBean);
                    start(OptionalNameCollectionFragment.newInstance(mName, mOrderNumber, mStringBuilder.length()));
                }
                // the selection is cleared after completing as well
            case R.id.tv_cancel:
                clearName();
                break;
        }
    }

    /**
     * Shows the picked text and gives the complete button its pale colour when nothing is picked,
     * otherwise its solid colour.
     */
    private void setName() {
        tvName.setText(mStringBuilder);
        if (StringUtils.isEmpty(mStringBuilder)) {
            sbComplete.setShapeSolidColor(ViewUtil.getColor(getContext(), R.color.color_93D1AC)).setUseShape();
        } else {
            sbComplete.setShapeSolidColor(ViewUtil.getColor(getContext(), R.color.color_19B37B)).setUseShape();
        }
    }

    /**
     * Each picked row's index is reset to 0 before the lists are emptied, because the saved
     * positions are needed to find those rows.
     */
    private void clearName() {
        for (int i : mPositionList) {
            OptionalNameModel.RowBean rowBean = mAdapter.getItem(i);
            if (rowBean != null) {
                rowBean.setIndex(0);
                mAdapter.setData(i, rowBean);
            }
        }
        mPositionList.clear();
        mStringBuilder.setLength(0);
        setName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OptionalNameFragment.sDataList.clear();
        OptionalNameFragment.sDataList = null;
    }
}
