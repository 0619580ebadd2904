/*
 * Hosts the saved-names list by placing NameCollectionFragment as the root fragment in
 * fl_container of the shared container layout. It also shows a header titled with the
 * name_collection string.
 */
package com.fenlalia.xuanpan.ui.user.namecollection;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.namecollection.fragment.NameCollectionFragment;

/**
 * 名字收藏
 */
public class NameCollectionActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, NameCollectionFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.name_collection);
    }
}
