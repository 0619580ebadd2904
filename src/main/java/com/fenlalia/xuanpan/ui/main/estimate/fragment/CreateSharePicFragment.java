/*
 * Builds a picture for sharing out of the fragment's arguments. If a month result with at least
 * one month is present it uses month mode, and otherwise year mode; either way it fills the
 * matching lists and text. After the first layout pass it asks for storage permission and draws a
 * QR code. Pictures are saved from the scroll view through the presenter, which reports back
 * through onSavePicSuccess or onSavePicFail. Two fields steer what happens after a save.
 * onSaveButton is set by the toolbar's save text. runType is 0 for QR drawing and 1 for a
 * share-button save, and the permission callbacks and onSavePicSuccess branch on them.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.ShareBitmapTools;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.CreatePicActivity;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.MonthSharePicAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.YearSharePicAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.adapter.YearShareResultAdapter;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultBasicModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.CreateSharePicPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.CreateSharePicView;
import com.fenlalia.xuanpan.widget.FullyLinearLayoutManager;
import com.fenlalia.xuanpan.widget.dialog.RuntimeRationale;
import com.fenlalia.xuanpan.widget.dialog.SavePictureDialogFragment;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 判断是年运分享还是月运分享
 */

public class CreateSharePicFragment extends BaseFragment implements CreateSharePicView
{

    @BindView(R.id.rv_share_fake)
    RecyclerView rvFake;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.head)
    View headView;

    @BindView(R.id.show_share_image)
    ImageView show_share_image;

    @BindView(R.id.btn_share_pic)
    Button btn_share_pic;

    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.linearlayout_year)
    LinearLayout linearlayout_year;

    @BindView(R.id.rv_fake_month)
    RecyclerView rvFakeMonth;                 //月分享测评

    @BindView(R.id.tv_sui)
    TextView tvSui;                          //年龄

    @BindView(R.id.zxing_image)
    ImageView zxing_image;

    @BindView(R.id.zxing_relative)
    RelativeLayout zxing_relative;

    @BindView(R.id.tv_mingge)
    TextView tv_mingge;

    @BindView(R.id.view_mingge)
    View view_mingge;

    @BindView(R.id.view_mingge2)
    View view_mingge2;

    @BindView(R.id.tv_gender_animal)     TextView tvGenderAnimal;
    @BindView(R.id.tv_gregorianCalendar) TextView tvGregorianCalendar;
    @BindView(R.id.tv_lunar)             TextView tvLunar;
    @BindView(R.id.tv_address)           TextView tvAddress;
    @BindView(R.id.tv_solar)             TextView tvSolar;

    @BindView(R.id.lifePlate_table_1)
    LinearLayout lifePlateTablel;

    @BindView(R.id.lifePlate_table_2)
    LinearLayout lifePlateTable2;

    @BindView(R.id.ll_lifePlate_table)                   LinearLayout llLifePlateTable;
    @BindView(R.id.cl_basic)                             ConstraintLayout clBasic;

    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.relativelayout_image)
    RelativeLayout relativelayout_image;

    /**
     * Popup created anew after each successful share-button save, pointing at the file just
     * written.
     */
    private SharePopupWindow share;

    /**
     * Year-mode title text, read from the "month_year" argument.
     */
    private String shareYear;

    /**
     * Year-mode age text, read from the "month_sui" argument.
     */
    private   String shareSui;


    /**
     * Path reported by the last successful save; the share popup is built from it.
     */
    private   String  curSavePath;

    private CreateSharePicPresenter mCreateSharePicPresenter;

    private YearShareResultAdapter mYearShareResultAdapter;

    private YearSharePicAdapter mYearSharePastResultAdapter;      //历史运程分数

    private MonthSharePicAdapter mMonthSharePicAdapter;               //月分享adapter

    /**
     * Replaced in initData by the argument list, which is null when that key is absent;
     * initYearData checks for null before use.
     */
    private List<EstimateResultFakeModel> fakeModelList = new ArrayList<>();

    private List<EstimateGreatFortuneItem> oldunPerYearList = new ArrayList<>();

    private EstimateResultBasicModel mEstimateResultBasicModel;         //命式

    private EstimateMonthResultModel monthResultModel;                 //月分享命式

    /**
     * Mode values stored in MTYPE; initDataSelect switches on them.
     */
    private static final int MONTH_SHARE = 1;

    private static final int YEAT_SHARE = 0;

    /**
     * Defaults to year mode, so a fragment with no arguments fills the year lists (which stay
     * empty).
     */
    private  int  MTYPE = YEAT_SHARE;

    /**
     * True from a toolbar save click until the next successful save. It makes onSavePicSuccess
     * show the saved dialog instead of opening the share popup.
     */
    private boolean onSaveButton  = false;

    /**
     * Request code passed to afterPermission and setPermission; only this value is acted on.
     */
    private final int GO_READ_WRITE = 12;

    /**
     * Set to 0 by the layout listener and to 1 by the share button, then read by the grant
     * callbacks; any other value would do nothing there.
     */
    private  int  runType  = 0;                          //显示二维码 or 保存图片


    @Override
    public int setLayoutID()
    {
        return   R.layout.fragment_create_share_pic;
    }

    /**
     * Copies every entry of the given bundle into a fresh Bundle, so later changes to the caller's
     * bundle do not reach the fragment. The bundle must not be null.
     */
    public static CreateSharePicFragment newInstance(Bundle bundle)
    {

        Bundle args = new Bundle();

        args.putAll(bundle);

        CreateSharePicFragment fragment = new CreateSharePicFragment();

        fragment.setArguments(args);

        return  fragment;
    }

    /**
     * The order matters: MTYPE and the header text must be set before initDataSelect switches on
     * the mode. The QR code is not drawn here but after layout, because it needs the image view's
     * measured size.
     */
    @Override
    public void initData()
    {
        mCreateSharePicPresenter = new CreateSharePicPresenter(this);

        if (getArguments() != null)
        {
            monthResultModel         = (EstimateMonthResultModel) this.getArguments().getSerializable("monthResultModel");

            fakeModelList            = (List<EstimateResultFakeModel>) getArguments().getSerializable("fakeModelList");

            oldunPerYearList         = (List<EstimateGreatFortuneItem>)getArguments().getSerializable("oldunPerYearList");

            mEstimateResultBasicModel=(EstimateResultBasicModel)getArguments().getSerializable("mEstimateResultBasicModel") ;

            // A month model with an empty month list falls through to year mode. For example, a
            // model with zero months shows the year layout.
            if( null !=  monthResultModel && monthResultModel.getMonths().size() > 0)
            {
                MTYPE = MONTH_SHARE;

                setHeadTitle("月分享");
                hideView(linearlayout_year);
                showView(rvFakeMonth);

                // The year label keeps its layout text when the model's year is empty, while the
                // age label is always overwritten.
                if (!(TextUtils.isEmpty(monthResultModel.getYear()))) {
                    tv_year.setText(monthResultModel.getYear());
                }
                tvSui.setText(monthResultModel.getSui());

                relativelayout_image.setVisibility(View.VISIBLE);

            } else
            {

                // Year mode reads plain strings stored under the month_ keys; each label is only
                // changed when its string is non-empty.
                shareYear = getArguments().getString("month_year");

                shareSui   = getArguments().getString("month_sui");

                if (!(TextUtils.isEmpty(shareYear)))
                {
                    tv_year.setText(shareYear);

                }

                if (!(TextUtils.isEmpty(shareSui)))
                {
                    tvSui.setText(shareSui);
                }

                setHeadTitle("年分享");
                hideView(rvFakeMonth);
                showView(linearlayout_year);

                MTYPE=YEAT_SHARE;

                relativelayout_image.setVisibility(View.GONE);

            }

        }

        // The toolbar save button is wired before the layout listener is registered, so a save
        // click can come before or after the QR drawing finishes.
        initDataSelect();
        submitPicToLocal();
        onDrawPicToView();
        initShareListener();                    //分享结果回调
    }

    void hideView(View view)
    {
        view.setVisibility(View.GONE);
    }

    void showView(View view)
    {
        view.setVisibility(View.VISIBLE);
    }

    void initDataSelect()
    {
        // The three mingge views are hidden in both modes before the mode-specific lists are
        // filled.
        tv_mingge.setVisibility(View.GONE);
        view_mingge.setVisibility(View.GONE);
        view_mingge2.setVisibility(View.GONE);

        switch (MTYPE)
        {
            case YEAT_SHARE :
                initYearData();
                break;
            case MONTH_SHARE:
                initMonthData();
                break;
        }
    }


    /**
     * Each list is bound only when it is non-null and non-empty. When the past-years list is
     * missing or empty, its header is hidden too. Nested scrolling is turned off so the outer
     * NestedScrollView does all the scrolling.
     */
    void initYearData()
    {
        if (null != fakeModelList && fakeModelList.size() > 0)
        {
            rvFake.setLayoutManager(new FullyLinearLayoutManager(getContext()));

            mYearShareResultAdapter = new YearShareResultAdapter(R.layout.item_share_create_pic, fakeModelList,true);

            mYearShareResultAdapter.setType(2);

            rvFake.setAdapter(mYearShareResultAdapter);

            rvFake.setNestedScrollingEnabled(false);
        }

        if (null != oldunPerYearList && oldunPerYearList.size() > 0)
        {
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));

            mYearSharePastResultAdapter = new YearSharePicAdapter(R.layout.item_wealth_past,oldunPerYearList);

            mYearSharePastResultAdapter.setType(2);

            recyclerView.setAdapter(mYearSharePastResultAdapter);

            headView.setVisibility(View.VISIBLE);

            // Adds px_20 on all four sides of each item, so two neighbouring items end up two
            // px_20 apart.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
            {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
                {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.px_20);
                    outRect.top    = getResources().getDimensionPixelOffset(R.dimen.px_20);
                    outRect.left   = getResources().getDimensionPixelOffset(R.dimen.px_20);
                    outRect.right  = getResources().getDimensionPixelOffset(R.dimen.px_20);
                }
            });
            recyclerView.setNestedScrollingEnabled(false);

        } else {

            headView.setVisibility(View.GONE);
        }
    }

    void initMonthData()
    {
        // Repeats the check from initData, so this method does nothing if it is reached with no
        // months.
        if (null != monthResultModel  && monthResultModel.getMonths().size() > 0)
        {
            rvFakeMonth.setNestedScrollingEnabled(false);

            rvFakeMonth.setLayoutManager(new FullyLinearLayoutManager(getContext()));

            mMonthSharePicAdapter = new MonthSharePicAdapter(R.layout.item_month_result, monthResultModel.getMonths());

            rvFakeMonth.setAdapter(mMonthSharePicAdapter);

            mMonthSharePicAdapter.notifyDataSetChanged();
        }

    }

    void onDrawPicToView()
    {
        // The global layout listener removes itself on the first layout pass, so the QR code is
        // drawn once and later passes do not overwrite the runType a share click set.
        mNestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                mNestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Setting 0 here makes the permission grant draw the QR code rather than save.
                runType = 0;

               requestPermission();

            }
        });
    }


    void loadZxing()

    {
        // The bitmap is sized to the image view's current width and height, which are only known
        // after layout; this is why the call is driven from the global layout listener.
        Bitmap mBitmap = ShareBitmapTools.getInstance().generateBitmap("https://app.example/html/downLoad/DownLoad_Index.html", zxing_image.getWidth(),zxing_image.getHeight());

        Bitmap mLogo = ShareBitmapTools.getInstance().getLogo(getContext());

        Bitmap mBitmap2 = ShareBitmapTools.getInstance().addLogo(mBitmap, mLogo);

        // The QR container becomes visible only when the logo-merged bitmap exists; otherwise it
        // keeps its layout visibility.
        if (null != mBitmap2 ) {

            zxing_relative.setVisibility(View.VISIBLE);
            zxing_image.setImageBitmap(mBitmap2);
        }

    }

    /**
     * Saves the whole scroll view through the presenter; the result comes back through
     * onSavePicSuccess or onSavePicFail.
     */
    void  savePic()
    {
        mCreateSharePicPresenter.onSavePicToLoca(getActivity(), mNestedScrollView);

    }

    void submitPicToLocal()
    {
        // The toolbar's right text becomes a save button only when the host is CreatePicActivity;
        // under any other host there is no toolbar save.
        if (_mActivity instanceof CreatePicActivity)
        {
            TextView tvRight = ((BaseToolbarActivity) _mActivity).getTvHeadRight();

            tvRight.setText("保存到手机");

            tvRight.setTextColor(getResources().getColor(R.color.color_19B37B));

            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The double-click guard is keyed on a fixed resource id rather than on this
                    // view's id.
                    if (VerificationUtils.isFastDoubleClick(R.id.tv_get_verification_code)) return;

                    // The progress dialog opened here is closed in both onSavePicSuccess and
                    // onSavePicFail.
                    DialogUtils.showProgressDialog(_mActivity, R.string.share_create_ing);

                    onSaveButton = true;

                    // This path calls the presenter directly, without going through
                    // requestPermission.
                    mCreateSharePicPresenter.onSavePicToLoca(getActivity(), mNestedScrollView);
                }
            });
        }
    }

    void initShareListener()
    {
        // The share manager is a single shared instance, so any earlier listener is removed first
        // and only this fragment's toasts appear for share results.
        ShareManagerTools.getInstance().removeListener();

        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener()
        {
            @Override
            public void onShareSucess()
            {
                   showShortToast("分享成功");
            }

            @Override
            public void onShareFail(String msg)
            {
                   showShortToast(msg);
            }
        });

    }

    @Override
    public void loadDataFail(String msg)
    {

    }

    @Override
    public void loadRequestTimeOut()
    {

    }

    @Override
    public void onSavePicSuccess(String path)
    {

        DialogUtils.dismiss();

        curSavePath = path;


        // onSaveButton is checked before runType. After a share click has left runType at 1, a
        // later toolbar save still shows the dialog and not the popup. The flag is cleared after
        // the dialog so the next save is judged afresh.
        if (onSaveButton)
        {
            saveSuccessDialog();

            onSaveButton = false;
        } else if (runType == 1)
        {
            // A save for the share button shares the picture just saved.
            share = new SharePopupWindow(getActivity(), getActivity(), new File(curSavePath));

            share.showShareWindow();
            share.showAtLocation(btn_share_pic, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    @Override
    public void onSavePicFail()
    {
        DialogUtils.dismiss();

        showShortToast("保存图片失败");

    }

    /**
     *
     * 请求权限模块
     */

    private void requestPermission()
    {
        // Asks for WRITE_EXTERNAL_STORAGE. On a grant it branches on runType, drawing the QR code
        // for 0 or saving for 1. A denial goes to afterPermission with GO_READ_WRITE, and
        // RuntimeRationale is shown when the library asks for a rationale.
        AndPermission.with(getActivity()).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action<List<String>>()
        {
            @Override
            public void onAction(List<String> data)
            {
                 switch (runType) {

                    case 0:
                        loadZxing();
                        break;

                    case 1:
                        savePic();
                        break;
                }

            }
        }).onDenied(new Action<List<String>>()
        {
            @Override
            public void onAction(List<String> data)
            {
                afterPermission(GO_READ_WRITE, data);
            }
        }).rationale(new RuntimeRationale()).start();
    }

    /**
     * 分享按钮点击
     */

    @OnClick({
              R.id.btn_share_pic})
    public void onViewOnclick(View view)
    {
        // Repeated taps within the utility's interval are dropped before runType is touched.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_share_pic:
                // runType must be set before requestPermission, because the grant callback
                // branches on it. The share window opens when that save has ended
                // (onSavePicSuccess).
                runType = 1;
                requestPermission();
                break;

              }
    }

    /**
     * 保存图片成功提示
     */

    void  saveSuccessDialog()

    {
       // Shows the save-success message as a dialog fragment through this fragment's manager.
       new  SavePictureDialogFragment.Builder()

                .setFragmentManager(getFragmentManager())
                .setContent(getString(R.string.share_pic_save_success))
                .create()
                .showDialog();

    }

    /**
     * On denial it first re-checks the whole storage group. If that is held after all, it runs the
     * same runType action as a grant. If the denied permissions are marked never-ask-again, it
     * offers the settings screen instead; otherwise it shows a toast. Request codes other than
     * GO_READ_WRITE do nothing.
     */
    private void afterPermission(int requestCode, List<String> data)
    {
        if (requestCode == GO_READ_WRITE) {
            if (AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE))

            {
                switch (runType) {

                    case 0:
                        loadZxing();
                        break;

                    case 1:
                        savePic();
                        break;
                }
            } else if (AndPermission.hasAlwaysDeniedPermission(getActivity(), data))
            {

                showSettingDialog(requestCode, data);

            } else
            {
                showShortToast(R.string.permission_share_pic_failed);
            }
        }
    }

    public void showSettingDialog(final int requestCode, List<String> permissions)
    {
        // Turns permission strings into readable names, one per line, in the message.
        List<String> permissionNames = Permission.transformText(getContext(), permissions);

        String message = _mActivity.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        // The dialog cannot be cancelled from outside, so the user has to pick a button. The
        // negative button only closes it.
        new AlertDialog.Builder(getContext()).setCancelable(false).setTitle(R.string.permission_dialog).setMessage(message).setPositiveButton(R.string.setting_resume, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPermission(requestCode);
            }
        }).setNegativeButton(R.string.setting_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();

    }

    private void setPermission(final int requestCode)
    {

        // Opens the app's permission settings. On return, nothing happens unless the storage group
        // is now granted.
        AndPermission.with(this).runtime().setting().onComeback(new Setting.Action()
        {
            @Override
            public void onAction()
            {
                if (requestCode == GO_READ_WRITE)
                {
                    // Coming back from settings with storage granted, afterPermission runs the
                    // action chosen by runType; the denied list is not read then.
                    if (AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE))
                    {
                        afterPermission(requestCode, null);
                    }
                }
            }
        }).start();
    }

    /**
     * Makes one LinearLayout in its default horizontal orientation, with a centred, bordered
     * TextView for each string. Each cell has width 0 and weight 1, so the cells share the row
     * equally; for example, four strings get a quarter each. An empty list gives an empty row.
     */
    public LinearLayout getStringRows(List<String> strings)

    {
        LinearLayout llRow = new LinearLayout(getContext());

        for (String string : strings) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(getTextLayoutParams());
            textView.setBackgroundResource(R.drawable.shape_border_1px_dcd4c8);
            textView.setText(string);
            llRow.addView(textView);
        }

        return   llRow;
    }


    /**
     * A new params object is made on every call because each view needs its own instance. Width 0
     * with weight 1 lets the weight decide the width, and the height is px_53.
     */
    public LinearLayout.LayoutParams getTextLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelOffset(R.dimen.px_53));

        layoutParams.weight = 1;

        return layoutParams;
    }

    /**
     * The local llLifePlateTable is a new layout, not the bound field of the same name. Both
     * levels keep the default horizontal orientation, so each Row becomes an equal-width segment
     * px_53 tall. Those segments sit side by side, and each one's values split it again.
     */
    public LinearLayout getRowRows(List<EstimateResultBasicModel.Row> rows)
    {

        LinearLayout llLifePlateTable = new LinearLayout(getContext());

        for (EstimateResultBasicModel.Row row : rows) {

            LinearLayout llRow = getStringRows(row.getValue());
            llRow.setLayoutParams(getTextLayoutParams());
            llLifePlateTable.addView(llRow);
        }

        return   llLifePlateTable;
    }

}
