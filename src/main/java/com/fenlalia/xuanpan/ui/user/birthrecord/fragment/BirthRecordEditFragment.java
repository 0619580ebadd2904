/*
 * Form for adding a new birth record or editing an existing one, chosen by a boolean argument. In
 * edit mode the fields are pre-filled from the passed model. Gender, calendar type, date text and
 * coordinates are kept in fields that the pickers update. The date comes from a time picker, and
 * the address comes from a city picker or a map address dialog. The city picker's address is
 * geocoded to coordinates. On submit, the form checks the required fields and calls the presenter
 * to add or update. A success callback sets an OK result and closes the fragment.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.ui.main.estimate.fragment.SelectAddressFragment;
import com.fenlalia.xuanpan.ui.user.birthrecord.model.BirthRecordModel;
import com.fenlalia.xuanpan.ui.user.birthrecord.presenter.BirthRecordEditPresenter;
import com.fenlalia.xuanpan.ui.user.birthrecord.view.BirthRecordEditView;
import com.fenlalia.xuanpan.widget.picker.CityPicker;
import com.fenlalia.xuanpan.widget.picker.TimePicker;
import com.fenlalia.xuanpan.widget.picker.model.CityModel;

public class BirthRecordEditFragment extends BaseFragment implements BirthRecordEditView {
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_date_of_birth)
    TextView tvDateOfBirth;
    @BindView(R.id.tv_birth_address)
    TextView tvBirthAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_relationship)
    EditText etRelationship;

    /**
     * Gender code sent to the server: 2 is male, 1 is female; new records start as male.
     */
    private int mGender = 2;
    private TimePicker mTimePicker;
    private CityPicker mCityPicker;
    private boolean mIsEdit = false;
    private BirthRecordModel mBirthRecordModel;
    private BirthRecordEditPresenter mPresenter;
    private SelectAddressFragment mAddressPicker;
    private String mDateOfBirth;
    /**
     * 1 means Gregorian and 2 means lunar, set from the model or from the picker's isLunar flag.
     */
    private int mCalendarType = 1;
    private GeoCoder mSearch;
    /**
     * Coordinates are kept as strings and filled by the geocoder, by the address dialog, or in
     * edit mode by the model. They stay null if none of these has run.
     */
    private String mLongitude;
    private String mLatitude;

    /**
     * The edit flag is stored under "is_select_mode", and initData reads it back under the same
     * key.
     */
    public static BirthRecordEditFragment newInstance(boolean isEdit, BirthRecordModel model) {
        Bundle args = new Bundle();
        args.putBoolean("is_select_mode", isEdit);
        args.putSerializable("model", model);
        BirthRecordEditFragment fragment = new BirthRecordEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_birth_record_edit;
    }

    @Override
    public void initData() {
        // The presenter reports back through the BirthRecordEditView callbacks below.
        mPresenter = new BirthRecordEditPresenter(this);
        if (getArguments() != null) {
            mIsEdit = getArguments().getBoolean("is_select_mode", false);
            if (mIsEdit) {
                mBirthRecordModel = (BirthRecordModel) getArguments().getSerializable("model");
                if (mBirthRecordModel != null) {
                    etName.setText(mBirthRecordModel.getNickname());
                    // The string gender is converted to an int so the same selection drawing used
                    // by the buttons applies.
                    setGender(BaseUtils.stringToInt(mBirthRecordModel.getGender()));
                    mCalendarType = BaseUtils.stringToInt(mBirthRecordModel.getType());
                    if(mCalendarType == 2) {
                        mDateOfBirth = mBirthRecordModel.getBirthdayLunar();
                        tvDateOfBirth.setText(getString(R.string.birth_record_lunar_calendar, mDateOfBirth));
                    }else {
                        mDateOfBirth = mBirthRecordModel.getBirthday();
                        tvDateOfBirth.setText(getString(R.string.birth_record_gregorian_calendar, mDateOfBirth));
                    }
                    tvBirthAddress.setText(mBirthRecordModel.getAddress());
                    etRelationship.setText(mBirthRecordModel.getRelation());
                    mLongitude = mBirthRecordModel.getLongitude();
                    mLatitude = mBirthRecordModel.getLatitude();
                }
            }
        }
        // The geocoder and pickers are built after pre-filling, and they must exist before any
        // click reaches onViewClicked.
        initGeoCoder();
        initPicker();
    }

    @OnClick({R.id.tv_male, R.id.tv_female, R.id.ll_date_of_birth, R.id.ll_birth_address, R.id.iv_location, R.id.sb_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_male:
                setGender(2);
                break;
            case R.id.tv_female:
                setGender(1);
                break;
            case R.id.ll_date_of_birth:
                // The listener is replaced on every open, so only the latest lambda updates the
                // date fields.
                mTimePicker.setOnTimePickerListener((isLunar, time, rawTime) -> {
                    if(!TextUtils.isEmpty(rawTime)){
                        // A whole-hour time is shortened: for example, "…10时0分0分" splits on "0时"
                        // to "…1" and is rebuilt as "…10时0分".
                        if(rawTime.contains("0时0分0分")){
                            rawTime = rawTime.split("0时")[0]+"0时0分";
                        }
                        // The date string and the calendar type are updated together, so the
                        // submitted date always matches its calendar.
                        mCalendarType = isLunar ? 2 : 1;
                        mDateOfBirth = rawTime;
                        tvDateOfBirth.setText(isLunar ? getString(R.string.birth_record_lunar_calendar, mDateOfBirth)
                                : getString(R.string.birth_record_gregorian_calendar, mDateOfBirth));
                    }
                });
                mTimePicker.show();
                break;
            case R.id.ll_birth_address:
                mCityPicker.show();
                break;
            case R.id.iv_location:
                mAddressPicker.showDialog();
                break;
            case R.id.sb_complete:
                // The checks run in order, and only the first empty field shows a message. The
                // date and address are checked by their displayed text.
                if (StringUtils.isEmpty(etName.getText())) {
                    showShortToast(R.string.please_input_name);
                } else if (StringUtils.isEmpty(tvDateOfBirth.getText())) {
                    showShortToast(R.string.please_select_date_of_birth);
                } else if (StringUtils.isEmpty(tvBirthAddress.getText())) {
                    showShortToast(R.string.please_select_birth_address);
                } else {
                    if (mIsEdit) {
                        // In edit mode, a missing model cannot supply an id, so the failure
                        // message is shown and nothing is sent.
                        if (null == mBirthRecordModel) {
                            showShortToast(R.string.birth_record_modify_failure);
                        } else {
                            mPresenter.setBirth(mBirthRecordModel.getId(), etName.getText().toString(), mGender, mDateOfBirth, mDateOfBirth,
                                    etRelationship.getText().toString(), tvBirthAddress.getText().toString(), mLatitude, mLongitude, mCalendarType);
                        }
                    } else {
                        // The same date string fills both date parameters; mCalendarType tells
                        // which calendar it belongs to.
                        mPresenter.addBirth(etName.getText().toString(), mGender, mDateOfBirth, mDateOfBirth,
                                etRelationship.getText().toString(), tvBirthAddress.getText().toString(), mLatitude, mLongitude, mCalendarType);
                    }
                }
                break;
        }
    }

    @Override
    public void addBirth() {
        showShortToast(R.string.birth_record_add_success);
        setResult();
    }

    @Override
    public void setBirth() {
        showShortToast(R.string.birth_record_modify_success);
        setResult();
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void loadDataFail(String msg) {
        showShortToast(msg);
    }

    /**
     * Any value other than 2 is drawn as female, so an unparsed gender shows the female button as
     * selected.
     */
    private void setGender(int gender) {
        mGender = gender;
        if (mGender == 2) {
            tvMale.setBackgroundResource(R.drawable.ic_birth_record_gender_selected);
            tvFemale.setBackgroundResource(R.drawable.ic_birth_record_gender_normal);
        } else {
            tvMale.setBackgroundResource(R.drawable.ic_birth_record_gender_normal);
            tvFemale.setBackgroundResource(R.drawable.ic_birth_record_gender_selected);
        }
    }

    private void setResult() {
        // -1: result ok
        setFragmentResult(-1, new Bundle());
        finish();
    }

    private void initGeoCoder() {
        mSearch = GeoCoder.newInstance();
        // Only forward geocoding changes state: a result with a location overwrites both
        // coordinates, and an empty result keeps the old ones.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                }
                if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
                    mLongitude = String.valueOf(geoCodeResult.getLocation().longitude);
                    mLatitude = String.valueOf(geoCodeResult.getLocation().latitude);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }
        });
    }

    private void initPicker() {
        mTimePicker = new TimePicker(getActivity());
        mCityPicker = new CityPicker(getActivity());
        // The names of the non-null levels are joined with no separator. For example, a province,
        // city and district give one run-together string, which becomes both the shown address and
        // the geocode query.
        mCityPicker.setOnSureCityClickListener(new CityPicker.OnSureCityClickListener() {
            @Override
            public void onSure(CityModel province, CityModel city, CityModel district) {
                StringBuffer address = new StringBuffer();
                if(province != null){
                    address.append(province.getName());
                }
                if(city != null){
                    address.append(city.getName());
                }
                if(district != null){
                    address.append(district.getName());
                }
                tvBirthAddress.setText(address);
                // Geocoding runs only when a city name exists, because the query is scoped to that
                // city.
                if(city != null && !StringUtils.isEmpty(city.getName())){
                    conversionAddress(city.getName(), address.toString());
                }
            }
        });
        // A map selection sets the coordinates directly from its location, so no geocoding is
        // needed on this path.
        mAddressPicker = new SelectAddressFragment.Builder().setFragmentManager(getFragmentManager()).setOnAddressSelectListener(result -> {
            mLongitude = String.valueOf(result.getLocation().longitude);
            mLatitude = String.valueOf(result.getLocation().latitude);
            CityModel city = null;
            CityModel province = null;
            CityModel area = null;
            CityModel address = null;
            if(result.getCity() != null){
                city = new CityModel(result.getCity());
            }
            if(result.getProvince() != null){
                province = new CityModel(result.getProvince());
            }
            if(result.getArea() != null){
                area = new CityModel(result.getArea());
            }
            // The detail part is added when the result has an address, but the text used is the
            // result's name.
            if(result.getAddress() != null){
                address = new CityModel(result.getName());
            }
            // Unlike the city picker, parts here are separated by spaces, and a trailing space
            // remains.
            StringBuffer sb = new StringBuffer();
            if(province != null){
                sb.append(province.getName()).append(" ");
            }
            if(city != null){
                sb.append(city.getName()).append(" ");
            }
            if(area != null){
                sb.append(area.getName()).append(" ");
            }
            if(address != null){
                sb.append(address.getName()).append(" ");
            }
            tvBirthAddress.setText(sb);
        }).create();
    }

    /**
     * This starts an asynchronous lookup. Its coordinates arrive later in the geocoder listener,
     * so a fast submit may still send the earlier values.
     */
    public void conversionAddress(String city, String address) {
        mSearch.geocode(new GeoCodeOption()
                .city(city)
                .address(address));
    }

}
