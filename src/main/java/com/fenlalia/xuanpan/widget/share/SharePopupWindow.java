/*
 * Builds a full-screen, dimmed popup holding a grid of share targets and routes a tapped target to
 * the matching ShareManagerTools call. The share type fixed at construction picks which of four
 * dispatch methods runs. The update methods must fill the file, model or URL that the chosen
 * method reads before a tap happens. showShareWindow only rebuilds and configures the content, so
 * a caller has to display the window afterwards. Tapping a target dismisses the window before
 * sharing.
 */
package com.fenlalia.xuanpan.widget.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.PowerShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.utils.ToastUtil;
import com.fenlalia.xuanpan.widget.share.adapter.ShareAdapter;

import java.io.File;

public class SharePopupWindow extends PopupWindow {

    /**
     * Values of ShareType, matched in the item click listener to choose sharePic, shareContent,
     * shareUrl or shareUrlFromContent respectively.
     */
    public static final int SHARE_PIC = 1;
    public static final int SHARE_CONTENT = 2;
    public static final int SHARE_URL = 3;
    public static final int ShATE_URL_FROM_CONTENT = 4;

    private Context context;
    private Activity mActivity;
    private File shareFile;
    private PowerShareModel mPowerShareModel;
    private String shareUrl;
    private ShareModel mShareModel;
    /**
     * Defaults to SHARE_PIC, which the File constructor keeps because it does not set a type.
     */
    private int ShareType = SHARE_PIC;

    public SharePopupWindow(Context context, Activity activity, int ShareType) {
        this.context = context;
        mActivity = activity;
        this.ShareType = ShareType;
    }

    public SharePopupWindow(Context context, Activity activity, File shareFile) {
        this.context = context;
        this.mActivity = activity;
        this.shareFile = shareFile;
    }

    /**
     * Feeds SHARE_CONTENT; both values are read at tap time, so updating after the window is built
     * still takes effect.
     */
    public void updateShareModel(PowerShareModel model, File file) {
        mPowerShareModel = model;
        this.shareFile = file;
    }

    public void updateUrl(String url) {
        this.shareUrl = url;
    }

    /**
     * The two-argument form also sets the model read by shareUrlFromContent; the one-argument form
     * is enough for SHARE_URL.
     */
    public void updateUrl(String url, ShareModel model) {
        this.shareUrl = url;
        mShareModel = model;
    }

    public void showShareWindow() {

        // Dismisses the window if it is already showing, so an open popup is closed before its
        // content view is swapped.
        closePopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        GridView gridview = (GridView) view.findViewById(R.id.share_gridview);
        gridview.setAdapter(new ShareAdapter(context));
        setContentView(view);
        // Width and height both match the parent, so the content and the translucent black
        // backdrop set below cover the whole area the window is shown in.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AlertDialogStyle);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setTouchable(true);
        setBackgroundDrawable(dw);
        gridview.setOnItemClickListener(new ShareItemClickListener(this));

        // The root layout fills the window, so a tap that no child consumes, such as one on the
        // dimmed area, lands here and closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
    }

    /**
     * Positions 0 and 1 both share shareFile and differ only in the boolean flag. The adapter
     * shows two items, and the listener turns positions 2 to 4 into a toast before this is called.
     */
    void sharePic(int position) {
        switch (position) {
            case 0:
                ShareManagerTools.getInstance()
                        .sharePicByFile(shareFile, "1001", true);
                break;
            case 1:
                ShareManagerTools.getInstance()
                        .sharePicByFile(shareFile, "1001", false);
                break;
            case 2:
                ShareManagerTools.getInstance().sharePic(mActivity, shareFile,position);
                break;
            case 3:
                ShareManagerTools.getInstance().shareQQ(mActivity,shareFile);
                break;
            case 4:
                ShareManagerTools.getInstance().shareToQZone(mActivity,shareFile);
                break;
            default:
                break;
        }
    }

    /**
     * Sends mPowerShareModel together with shareFile, both set through updateShareModel; any other
     * position does nothing.
     */
    void shareContent(int position) {
        switch (position) {
            case 0:
                ShareManagerTools.getInstance()
                        .shareContent(mPowerShareModel, shareFile, "1001", true);
                break;
            case 1:
                ShareManagerTools.getInstance()
                        .shareContent(mPowerShareModel, shareFile, "1001", false);
                break;
            default:
                break;
        }
    }

    /**
     * Shares only the URL string set by updateUrl, using the same position-to-flag pattern as the
     * other dispatchers.
     */
    void shareUrl(int position) {
        switch (position) {
            case 0:
                ShareManagerTools.getInstance().shareContent(shareUrl, "1001", true);
                break;
            case 1:
                ShareManagerTools.getInstance().shareContent(shareUrl, "1001", false);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the activity, mShareModel and shareUrl, so both values must have been set through the
     * two-argument updateUrl.
     */
    void shareUrlFromContent(int position) {
        switch (position) {
            case 0:
                ShareManagerTools.getInstance()
                        .shareContent(mActivity,mShareModel, shareUrl, "1001", true);
                break;
            case 1:
                ShareManagerTools.getInstance()
                        .shareContent(mActivity,mShareModel, shareUrl, "1001", false);
                break;
            default:
                break;
        }
    }

    private void closePopupWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Maps a grid position 0 to 5 to a platform name string, returning an empty string for any
     * other position.
     */
    private String getPlatform(int position) {
        String platform = "";
        switch (position) {
            case 0:
                platform = "Wechat";
                break;
            case 1:
                platform = "QQ";
                break;
            case 2:
                platform = "SinaWeibo";
                break;
            case 3:
                platform = "WechatMoments";
                break;
            case 4:
                platform = "QZone";
                break;
            case 5:
                platform = "ShortMessage";
                break;
            default:
                break;
        }
        return platform;
    }

    /**
     * Holds the popup so it can close it first; as an inner class it reads the outer ShareType and
     * dispatch methods directly.
     */
    private class ShareItemClickListener implements AdapterView.OnItemClickListener {
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            pop.dismiss();
            // Positions 2, 3 and 4 only show a notice toast and share nothing, whatever ShareType
            // is.
            if (position == 2 || position == 3 || position == 4) {
                ToastUtil.Companion.showToast("暂未开放");
            } else {
                // An unrecognised ShareType falls to default, so the tap just closes the window.
                switch (ShareType) {
                    case SHARE_PIC:
                        //分享图片
                        sharePic(position);
                        break;
                    case SHARE_CONTENT:
                        shareContent(position);
                        break;
                    case SHARE_URL:
                        //分享网页
                        shareUrl(position);
                        break;
                    case ShATE_URL_FROM_CONTENT:
                        shareUrlFromContent(position);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
