/*
 * Shows a QR code with a logo for a fixed download page, plus a grid of share targets that share
 * that same page. The QR code is drawn only through the storage runtime-permission flow. A grant
 * draws it at once. A denial goes to afterPermission, which draws it if the storage group turns
 * out to be held, offers a trip to system settings when the denial is permanent, or shows a toast
 * otherwise. Returning from settings checks again and draws the code. Share results come back
 * through a listener set on the shared ShareManagerTools instance and appear as toasts.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.ShareBitmapTools;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.widget.dialog.RuntimeRationale;
import com.fenlalia.xuanpan.widget.share.adapter.ShareAdapter;

import java.util.List;

public class DownLoadShareFragment extends BaseFragment {

    /**
     * Starts null and gets placeholder text and title on the first grid tap; later taps reuse the
     * same object.
     */
    private ShareModel mShareModel;
    @BindView(R.id.share_gridview)
    GridView gridView;
    @BindView(R.id.image_zxing)
    ImageView image_zxing;

    /**
     * An empty Bundle is attached so getArguments() returns non-null for this fragment.
     */
    public static DownLoadShareFragment newInstance(){
        DownLoadShareFragment shareFragment=new DownLoadShareFragment();
        shareFragment.setArguments(new Bundle());
        return shareFragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_down_load_share;
    }

    @Override
    public void initData() {
        // The bound gridView is used directly, so this must run after view binding. The QR code
        // and the share listener are set up after the grid is wired.
        ShareAdapter adapter=new ShareAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ShareItemClickListener());

        loadZxing();
        //监听分享回调
        initShareListener();
    }

    //生成二维码
    void loadZxing(){
        // Does not draw here; drawing happens in the permission callbacks, either at once on grant
        // or after afterPermission decides.
        requestPermission();
    }

    private void requestPermission(){
        // The rationale dialog is shown when the system asks for one. Denial passes GO_READ_WRITE
        // so afterPermission knows which request failed.
        AndPermission.with(getActivity())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        createZxing();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                        afterPermission(GO_READ_WRITE,permissions);
                    }
                }).rationale(new RuntimeRationale()).start();
    }

    /**
     * Encodes the download page address as a 300 by 300 bitmap and overlays the app logo on it.
     * The ImageView is updated only when the combined bitmap is non-null, so a failed overlay
     * leaves the previous image in place. The progress dialog opens and closes inside this single
     * call.
     */
    void createZxing(){

        DialogUtils.showProgressDialog(getContext(),R.string.loading,false);
        Bitmap bitmap= ShareBitmapTools.getInstance()
                .generateBitmap("https://app.example/html/downLoad/DownLoad_Index.html",300,300);
        Bitmap logo=ShareBitmapTools.getInstance().getLogo(getContext());
        Bitmap zxingBitmap= ShareBitmapTools.getInstance().addLogo(bitmap,logo);
        if(zxingBitmap!=null){
            image_zxing.setImageBitmap(zxingBitmap);
        }
        DialogUtils.dismiss();
    }


    /**
     * Request code 12 tags the storage request; afterPermission and the settings callback act only
     * on this value and ignore any other.
     */
    private final int GO_READ_WRITE=12;

    /**
     * Picks one of three outcomes for a denied request. First it checks whether storage is
     * actually held and, if so, draws the code. Otherwise a permanent denial leads to the settings
     * dialog, and any other denial shows a toast. Requests with a code other than GO_READ_WRITE do
     * nothing.
     */
    private void afterPermission(int requestCode,List<String>permissions){

        if(requestCode==GO_READ_WRITE){
            // This checks the whole STORAGE group, not just the single write permission that was
            // requested.
            if(AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE)){
                createZxing();

            }else if(AndPermission.hasAlwaysDeniedPermission(getActivity(),permissions)){
                //拒绝了，并且勾选了不在提示
                showSettingDialog(requestCode,permissions);

            }else{
                //拒绝，需要提示用户
                showShortToast(R.string.permission_share_pic_failed);

            }

        }

    }

    /**
     * 强制跳转到设置手动打开权限
     */
    public void showSettingDialog(final int request, List<String> permissions) {
        // Converts the denied permissions to readable names and lists them one per line in the
        // message.
        List<String> permissionNames = Permission.transformText(getContext(), permissions);
        String message = _mActivity.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // The dialog cannot be cancelled, so the user must pick a button. The negative button does
        // nothing, which leaves the QR code undrawn.
        new AlertDialog.Builder(getContext()).setCancelable(false).setTitle(R.string.permission_dialog).setMessage(message)
                .setPositiveButton(R.string.setting_resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(request);
                    }
                })
                .setNegativeButton(R.string.setting_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Opens the app's system settings screen; onComeback runs when the user returns to the app.
     */
    private void setPermission(int request){
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {

                        // Returning from settings rebuilds the QR code when storage is now granted.
                        if(request==GO_READ_WRITE){
                            //检查是否跳转成功
                            if(AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE)){
                                createZxing();
                            }
                        }
                    }
                })
                .start();
    }


    /**
     * The tapped position goes straight to shareUrlFromContent as an index, so the item order in
     * ShareAdapter must match what ShareManagerTools expects for each position.
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if(mShareModel==null){
                mShareModel=new ShareModel();
                mShareModel.setShare_word("测试文案");
                mShareModel.setTitle("测试标题");
            }
            // The URL and model must be set before the share call, because the share uses whatever
            // the shared instance holds at that moment.
            ShareManagerTools.getInstance().updateUrl("https://app.example/html/downLoad/DownLoad_Index.html",mShareModel);
            ShareManagerTools.getInstance().shareUrlFromContent(_mActivity,position);
        }


    }

    /**
     * 监听分享回调
     */
    void initShareListener(){
        // The listener is set on the shared singleton, so results from this fragment's share calls
        // arrive here as toasts.
        ShareManagerTools.getInstance().setOnShareResultListener(new ShareManagerTools.ShareResultListener() {
            @Override
            public void onShareSucess() {
                showShortToast("分享成功");
            }

            @Override
            public void onShareFail(String alterMessage) {
                showShortToast(alterMessage);
            }
        });
    }

}
