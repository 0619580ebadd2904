/*
 * Shows a full-screen dialog where the user types an address and picks one of the place
 * suggestions that the Baidu map suggestion search returns for the builder's city. Builder gathers
 * the fragment manager, city and listener, create() passes it to the private constructor, and
 * showDialog() adds the fragment through that manager. Each text change sends a suggestion
 * request, and the asynchronous result replaces the contents of the shared mSuggestionInfo list
 * that the adapter displays. When a listener is set, tapping a row or the search button passes a
 * SuggestionInfo to it and closes the dialog, and onDestroy releases the search object.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalia.xuanpan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址框
 */
public class SearchAddressFragment extends DialogFragment {

    /**
     * Tag under which showDialog() adds the fragment to the fragment manager.
     */
    private static final String TAG = "SearchAddressFragment";

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_search)
    Button btnSearch;

    /**
     * 对话框背景阴影的暗度
     */
    private float dimAmount = 0.6F;
    /**
     * 对话框的显示位置
     */
    private int gravity = Gravity.CENTER;

    /**
     * Handle returned by ButterKnife.bind; calling its unbind() sets the bound view fields back to
     * null.
     */
    protected Unbinder mUnbinder;

    /**
     * Created in initData over mSuggestionInfo itself, so the rows change only when that list is
     * changed in place and notifyDataSetChanged is called.
     */
    private BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> adapter;

    /**
     * Kept because setSearchText may run before the views exist; onResume copies this value into
     * etSearch.
     */
    private String searchText;
    /**
     * Starts as an empty builder, so code that reads its getters sees nulls rather than a null
     * builder.
     */
    private Builder mBuilder = new Builder();

    public SearchAddressFragment() {
    }

    /**
     * Fragments rebuilt by the system use the empty constructor, so mBuilder is then an empty
     * builder, with no city and no listener.
     */
    @SuppressLint("ValidFragment")
    private SearchAddressFragment(Builder builder) {
        this.mBuilder = builder;
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, so the dialog and its window exist for the two calls
        // below.
        super.onStart();
        removeDiver();
        initWindows();
    }

    protected void initWindows() {
        // The window can be null, and in that case none of the settings below are applied.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.gravity = gravity;
        // With MATCH_PARENT in both directions the window covers the whole screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.DialogAnimationPushCenter;
        window.setAttributes(params);
        if (getContext() == null) {
            return;
        }
        // A transparent background removes the default dialog frame, so only the inflated layout
        // is visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void removeDiver() {
        try {
            // getIdentifier returns 0 when the platform has no such id, findViewById then finds
            // nothing, and the null check below skips the change.
            int titleDividerId = getResources().getIdentifier("android:id/titleDivider",
                    null,
                    null);
            View titleDivider = getDialog().findViewById(titleDividerId);
            if (titleDivider != null) {
                // Color 0 is fully transparent, which hides the divider without removing it from
                // the layout.
                titleDivider.setBackgroundColor(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this is done before
        // inflating and before the dialog is shown in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setLayoutID() is public, so a subclass may supply another layout as long as it contains
        // every id that is bound.
        View inflate = inflater.inflate(setLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData uses the bound views, so it must run after onCreateView has bound them.
        initData();
    }

    /**
     * Null or empty text is stored but not written into the box. Setting non-empty text fires the
     * TextWatcher, which sends a new suggestion request.
     */
    public void setSearchText(String search) {
        this.searchText = search;
        if (TextUtils.isEmpty(search)) {
            return;
        }
        if (etSearch != null) {
            etSearch.setText(search);
            mSuggestionInfo.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume replaces the box contents with searchText, and a null value leaves the box
        // empty.
        etSearch.setText(searchText);
        //延时弹出软键盘
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etSearch);
            }
        }, 200L);
    }

    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows use the platform one-line dropdown layout, whose only TextView has the id
        // android.R.id.text1.
        adapter = new BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder>(android.R.layout.simple_dropdown_item_1line, mSuggestionInfo) {
            @Override
            protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
                helper.setTextColor(android.R.id.text1, getResources().getColor(R.color.color_210706));
                // Example: with the builder city "A", a suggestion from A shows only its key,
                // while one from city "B" with key "K" shows "B   K" with three spaces.
                if (!TextUtils.equals(item.getCity(), mBuilder.city)) {
                    helper.setText(android.R.id.text1, item.getCity() + "   " + item.getKey());
                } else {
                    //如果城市相同的话就不显示城市
                    helper.setText(android.R.id.text1, item.getKey());
                }
                // A new click listener is set on every bind and replaces the previous one, so the
                // row always reports the item it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, tapping a row does nothing and the dialog stays
                        // open.
                        if (mBuilder.getOnSearchAddressListener() != null) {
                            // Setting the text also fires the TextWatcher, so one more suggestion
                            // request is sent just before dismiss.
                            etSearch.setText(item.getKey());
                            mBuilder.getOnSearchAddressListener().onSearchAddress(item);
                            KeyboardUtils.hideSoftInput(etSearch);
                            dismiss();
                        }
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);


        // mSuggestionSearch must exist before the watcher is added, because the watcher sends no
        // request while it is null.
        initSuggestionSearch();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                if (mSuggestionSearch != null) {
                    // A request is sent even for empty text, and its result arrives later in
                    // onGetSuggestionResult.
                    mSuggestionSearch
                            .requestSuggestion((new SuggestionSearchOption())
                                    .keyword(s.toString())
                                    .city(mBuilder.city));
                    // Empty text clears the rows at once, but a result that arrives later can
                    // still fill them again.
                    if (s.length() < 1) {
                        mSuggestionInfo.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 建议搜索及其结果
     */
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled rather than
     * replaced with a new one.
     */
    private List<SuggestionResult.SuggestionInfo> mSuggestionInfo = new ArrayList<SuggestionResult.SuggestionInfo>();

    public void initSuggestionSearch() {
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            // A null result or a null suggestion list leaves the current rows unchanged.
            public void onGetSuggestionResult(SuggestionResult res) {
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }
                mSuggestionInfo.clear();
                mSuggestionInfo.addAll(res.getAllSuggestions());
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }


    /**
     * The binding class calls this method for both ids, through a listener that drops rapid repeat
     * clicks.
     */
    @OnClick({R.id.btn_search, R.id.ll_head_right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (mBuilder.getOnSearchAddressListener() != null) {
                    // The typed text and the builder's city become a SuggestionInfo, so the
                    // listener gets the same type as for a tapped row, with only city and key set.
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.city = mBuilder.city;
                    info.key = etSearch.getText().toString();
                    mBuilder.getOnSearchAddressListener().onSearchAddress(info);
                    KeyboardUtils.hideSoftInput(etSearch);
                    dismiss();
                }
                break;
            case R.id.ll_head_right_layout:
                // The header's right-hand area closes the dialog without calling the listener.
                KeyboardUtils.hideSoftInput(etSearch);
                dismiss();
                break;
        }
    }

    public void showDialog() {
        // Without a fragment manager, nothing is shown and no error is raised.
        if (mBuilder == null || mBuilder.getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = mBuilder.getFragmentManager().beginTransaction();
        transaction.add(this, SearchAddressFragment.TAG);
        // commitAllowingStateLoss still adds the dialog after the host has saved its state, where
        // commit() would throw, but that add is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy() releases the search service, and the null check on text change then skips
        // further requests.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        mSuggestionSearch = null;
    }

    public int setLayoutID() {
        return R.layout.fragment_search_address;
    }

    public interface OnSearchAddressListener {
        void onSearchAddress(SuggestionResult.SuggestionInfo suggestionInfo);
    }

    /**
     * create() passes this same builder object to the fragment, so setters called on it later
     * still affect that fragment.
     */
    public static class Builder {
        public Builder setFragmentManager(FragmentManager supportFragmentManager) {
            this.fragmentManager = supportFragmentManager;
            return this;
        }

        public SearchAddressFragment create() {
            return new SearchAddressFragment(this);
        }

        private FragmentManager fragmentManager;
        private OnSearchAddressListener mOnSearchAddressListener;

        /**
         * Sent with every suggestion request and compared with each item's city when a row's label
         * is chosen.
         */
        private String city;

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public String getCity() {
            return city;
        }

        public OnSearchAddressListener getOnSearchAddressListener() {
            return mOnSearchAddressListener;
        }

        public Builder setOnSearchAddressListener(OnSearchAddressListener onSearchAddressListener) {
            mOnSearchAddressListener = onSearchAddressListener;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }
    }

}
