/*
 * Read-only screen for one birth record, passed in as a serialized argument. It fills name,
 * gender, birth date, address and relationship text views once when data initialises.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;

public class BirthRecordDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_date_of_birth)
    TextView tvDateOfBirth;
    @BindView(R.id.tv_birth_address)
    TextView tvBirthAddress;
    @BindView(R.id.tv_relationship)
    TextView tvRelationship;

    /**
     * Stores the model under the "model" key that initData reads back; a null model is allowed and
     * leaves the views empty.
     */
    public static BirthRecordDetailsFragment newInstance(BirthRecordModel model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        BirthRecordDetailsFragment fragment = new BirthRecordDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_birth_record_details;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // Missing arguments or a missing model skip all view updates rather than failing.
            BirthRecordModel model = (BirthRecordModel) getArguments().getSerializable("model");
            if (model != null) {
                tvName.setText(model.getNickname());
                // Gender "2" reads as male; every other value, including null, shows female,
                // matching the list rows.
                if (StringUtils.equals(model.getGender(), "2")) {
                    tvGender.setText(R.string.male);
                } else {
                    tvGender.setText(R.string.female);
                }
                // Type "2" shows the lunar birthday; any other type shows the Gregorian one.
                if(StringUtils.equals(model.getType(), "2")){
                    tvDateOfBirth.setText(getString(R.string.birth_record_lunar_calendar, model.getBirthdayLunar()));
                }else {
                    tvDateOfBirth.setText(getString(R.string.birth_record_gregorian_calendar, model.getBirthday()));
                }
                tvBirthAddress.setText(model.getAddress());
                tvRelationship.setText(model.getRelation());
            }
        }
    }
}
