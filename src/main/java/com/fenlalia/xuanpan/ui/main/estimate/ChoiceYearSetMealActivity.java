/*
 * Hosts ChoiceYearSetMealFragment in the shared fragment container, under a header titled
 * R.string.choice_year. startSelectYear builds the launching Intent from a caller fragment.
 * initData then hands that Intent's whole extras Bundle to the fragment, so the data travels from
 * the caller, through the Intent extras, into the fragment's arguments.
 */
package com.fenlalia.xuanpan.ui.main.estimate;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseActivity;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.ChoiceYearSetMealFragment;

public class ChoiceYearSetMealActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.base_fragment_container;
    }

    @Override
    public void initData() {
        showHead(true, true);
        setHeadTitle(getString(R.string.choice_year));
        loadRootFragment(R.id.fl_container, ChoiceYearSetMealFragment.newInstance(getExtraData().getExtras()));
    }

    /**
     * Opens the year-choice screen for a result; the six extras are passed whole to
     * ChoiceYearSetMealFragment, so their keys must match what that fragment reads.
     */
    public static void startSelectYear(Fragment fragment, String id, String confirmDate,
                                       String confirmType, String confirmAddress, String confirmGender, String testNo) {
        // The Intent's context comes from fragment.getActivity(), so the fragment must be attached
        // to an activity when this is called.
        Intent intent = new Intent(fragment.getActivity(), ChoiceYearSetMealActivity.class);
        intent.putExtra("order_id", id);
        intent.putExtra("test_no", testNo);
        intent.putExtra("order_confirm_date", confirmDate);
        intent.putExtra("order_confirm_type", confirmType);
        intent.putExtra("order_confirm_address", confirmAddress);
        intent.putExtra("order_confirm_gender", confirmGender);
        // The calling fragment's onActivityResult must check for request code 512 to recognise the
        // result from this screen.
        fragment.startActivityForResult(intent, 512);
    }
}
