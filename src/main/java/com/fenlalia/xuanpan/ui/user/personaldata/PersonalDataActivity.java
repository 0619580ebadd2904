/*
 * Screen shell for the personal data editor: initData loads a new PersonalDataFragment into
 * fl_container of the base_fragment_container layout, then shows the header with the personal_data
 * title.
 */
package com.fenlalia.xuanpan.ui.user.personaldata;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.user.personaldata.fragment.PersonalDataFragment;

public class PersonalDataActivity extends BaseActivity {

    @Override
    public void initData() {
        loadRootFragment(R.id.fl_container, PersonalDataFragment.newInstance());
        showHead(true, true);
        setHeadTitle(R.string.personal_data);
    }

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

}
