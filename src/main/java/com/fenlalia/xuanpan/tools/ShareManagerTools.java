/*
 * Sends share requests to WeChat, QQ and Qzone, either through the Umeng ShareAction panel or by
 * building SDK requests directly. A singleton created on first use holds the URL and ShareModel
 * stored by updateUrl, and shareUrlFromContent reads them later, so updateUrl must run first.
 * WeChat paths build a WXMediaMessage, may attach a 150x150 thumbnail, choose the timeline or chat
 * scene from isCircle, and pass the request to MyApplication.getApi(). QQ paths fill a Bundle and
 * post shareToQQ or shareToQzone onto the UI thread. QQShareListener forwards those QQ outcomes to
 * the one registered ShareResultListener.
 */
package com.fenlalia.xuanpan.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.ui.main.estimate.model.PowerShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ShareManagerTools {
    /**
     * Set only by updateUrl and passed on by shareUrlFromContent; a null value makes the receiving
     * shareContent return without sending.
     */
    private String shareUrl;
    private ShareModel mShareModel;

    /**
     * Share-target codes read by shareUrlFromContent and sharePic; for example, sharePic maps 0 to
     * the WeChat timeline and 4 to Qzone.
     */
    public static final int SHARE_FRIENDS = 0;
    public static final int SHARE_WECHAT_FRIEND = 1;
    public static final int SHARE_SINA_MICRO = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_QQ_ZONE = 4;

    public static final int SHARE_WX_CODE = 1001;
    public static final int SHARE_WX_CODE_TYPE = 2;
    private QQShareListener mQQShareListener;
    public static ShareManagerTools mShareManagerTools;
    /**
     * Returns the instance stored in mShareManagerTools and creates it on the first call; state
     * set through updateUrl and setOnShareResultListener lives on that instance.
     */
    public static ShareManagerTools getInstance() {
        if (mShareManagerTools == null){
            mShareManagerTools = new ShareManagerTools();
        }
        return mShareManagerTools;
    }
    public void updateUrl(String shareUrl,ShareModel model) {
        this.shareUrl = shareUrl;
        mShareModel = model;
    }

    /**
     * Callback for the ShareAction calls built here; each event only shows a short toast naming
     * its stage, and nothing reaches mShareResultListener.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.Companion.showToast("start");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.Companion.showToast("result");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.Companion.showToast("error");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.Companion.showToast("cancel");
        }
    };

    /**
     * Only positions 0 and 1 send anything: 0 shares to the WeChat timeline (isCircle true) and 1
     * to a WeChat chat, both tagged "1001" as the transaction. Any other value is ignored.
     */
    public void shareUrlFromContent(Activity activity, int sharePosition) {
        switch (sharePosition) {

            case SHARE_FRIENDS:
                shareContent(activity,mShareModel, shareUrl,"1001", true);
                break;
            case SHARE_WECHAT_FRIEND:
                shareContent(activity,mShareModel,shareUrl,"1001", false);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the Umeng share panel listing Sina, QQ and WeChat with fixed text; the user picks the
     * target, and events go to umShareListener.
     */
    public void showShareDialog(Activity activity) {
        new ShareAction(activity).withText("hello")
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Same panel as showShareDialog, but it shares the local file as an image with fixed text.
     */
    public void showSharePicDialog(Activity activity, File file) {
        UMImage image = new UMImage(activity, file);
        new ShareAction(activity).withText("我的分享")
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Maps modelPosition to a SHARE_MEDIA target and shares the image straight away, without a
     * panel; for example, 2 gives SINA. A value outside 0 to 4 leaves shareMedia null.
     */
    public void sharePic(Activity activity, File file, int modelPosition) {
        UMImage image = new UMImage(activity, file);
        SHARE_MEDIA shareMedia = null;
        switch (modelPosition) {
            case SHARE_FRIENDS:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case SHARE_WECHAT_FRIEND:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case SHARE_SINA_MICRO:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case SHARE_QQ:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case SHARE_QQ_ZONE:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
        }
        if (mQQShareListener == null)
            mQQShareListener = new QQShareListener();
        new ShareAction(activity).setPlatform(shareMedia).setCallback(umShareListener)
                .withText("自定义分享测试").withMedia(image).share();
    }

    /**
     * shareQQContent and both shareToQZone overloads assign a new Bundle here before posting.
     * Their posted runnables read this field when they run, not when they are posted.
     */
    private Bundle params;

    /**
     * Shares one local image file to QQ as a plain image. The SDK call is posted to the activity's
     * UI thread, and a new QQShareListener reports the outcome.
     */
    public void shareQQ(final Activity mActivity, File file) {
        Bundle params = new Bundle();
        // 分享类型：纯图
        params.putInt("req_type", 5);
        // 分享图片本地路径
        params.putString("imageLocalUrl", file.getAbsolutePath());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getTencent().shareToQQ(mActivity, params, new QQShareListener());
            }
        });
    }

    /**
     * Builds an image-and-text QQ share. Title, summary and target URL are copied from model only
     * when non-empty, so a null model sends only the image path.
     */
    public void shareQQContent(final Activity mActivity, PowerShareModel model, File file) {
        params = new Bundle();
        //设置分享类型：图文
        params.putInt("req_type", 1);
        // 设置分享标题、摘要和跳转地址
        if (model != null) {
            //title
            if (!TextUtils.isEmpty(model.getTitle())) {
                params.putString("title", model.getTitle());
            }
            //content
            if (!TextUtils.isEmpty(model.getContent())) {
                params.putString("summary", model.getContent());
            }
            //url
            if (!TextUtils.isEmpty(model.getUrl())) {
                params.putString("targetUrl", model.getUrl());
            }
        }
        // 分享图片本地地址
        params.putString("imageLocalUrl", file.getAbsolutePath());

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getTencent().shareToQQ(mActivity, params, new QQShareListener());
            }
        });
    }




    /**
     * Sends fixed title, summary and target URL, with the file as the only image.
     */
    public void shareToQZone(final Activity mActivity, File file) {    //分享说说到QQ空间
        params = new Bundle();
        params.putInt("req_type", 1);//分享类型
        params.putString("title", "标题");
        params.putString("summary", "要分享的摘要");
        params.putString("targetUrl", "http://www.qq.com/news/1.html");

        // Qzone takes a list of image paths under "imageUrl", unlike the single "imageLocalUrl"
        // used for QQ; here the list holds one entry.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(file.getAbsolutePath());
        params.putStringArrayList("imageUrl", imageUrls);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getTencent().shareToQzone(mActivity, params, new QQShareListener());
            }
        });
    }

    /**
     * Works like the two-argument overload, but title, summary and target URL come from model,
     * each only when non-empty.
     */
    public void shareToQZone(final Activity mActivity, File file, PowerShareModel model) {    //分享说说到QQ空间
        params = new Bundle();
        params.putInt("req_type", 1);//分享类型
        if (model != null) {
            if (!TextUtils.isEmpty(model.getTitle())) {
                params.putString("title", model.getTitle());
            }
            if (!TextUtils.isEmpty(model.getContent())) {
                params.putString("summary", model.getContent());
            }
            if (!TextUtils.isEmpty(model.getUrl())) {
                params.putString("targetUrl", model.getUrl());
            }
        }
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(file.getAbsolutePath());
        params.putStringArrayList("imageUrl", imageUrls);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getTencent().shareToQzone(mActivity, params, new QQShareListener());
            }
        });
    }

    /**
     * Sends a local image to WeChat as an image message with a 150x150 thumbnail; a missing file
     * returns without sending. transaction becomes the request tag, and isCircle true selects the
     * timeline, false a chat session.
     */
    public void sharePicByFile(File file, String transaction, boolean isCircle) {
        if (!file.exists()) {
            return;
        }
        // The file must decode to a bitmap, because both the image object and the thumbnail are
        // built from it.
        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = ShareBitmapTools.getInstance().bitmap2Bytes(thumbBmp, 28);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (isCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.transaction = transaction;
        MyApplication.getApi().sendReq(req);
    }


    /**
     * Shares model's URL as a WeChat web page, and a null model returns early. Title and
     * description are set only when non-empty, and description comes from getDest, not getContent
     * as in the QQ methods. The thumbnail is added only when file exists.
     */
    public void shareContent(PowerShareModel model, File file, String transaction, boolean isCircle) {
        if (model == null) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = model.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        if (model != null) {
            if (!TextUtils.isEmpty(model.getTitle())) {
                msg.title = model.getTitle();
            }
            if (!TextUtils.isEmpty(model.getDest())) {
                msg.description = model.getDest();
            }
            // 设置缩略图
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                msg.thumbData = ShareBitmapTools.getInstance().bitmap2Bytes(thumbBmp, 28);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (isCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.transaction = transaction;
        MyApplication.getApi().sendReq(req);
    }

    /**
     * Shares shareUrl as a WeChat web page with a fixed title and description and no thumbnail; a
     * null URL returns without sending.
     */
    public void shareContent(String shareUrl, String transaction, boolean isCircle) {
        if (shareUrl == null) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "测试";
        msg.description = "易学堂";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (isCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.transaction = transaction;
        MyApplication.getApi().sendReq(req);
    }

    /**
     * Shares shareUrl with the title and share text from shareModel, and a null URL or model
     * returns early. The thumbnail is downloaded from getShare_img on a background thread, then
     * the request is sent on the UI thread, so this method returns before anything is sent.
     */
    public void shareContent(final Activity activity, final ShareModel shareModel, String shareUrl, final String tag, final boolean isCircle) {
        if (shareUrl == null) {
            return;
        }
        if (shareModel == null) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareModel.getTitle();
        msg.description = shareModel.getShare_word();

        // 缩略图需从网络下载，放到后台线程
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    URL imgUrl = new URL(shareModel.getShare_img());
                    // If the download fails, the exception is printed and bitmap stays null; if
                    // the data cannot be decoded it is null as well. In both cases the message
                    // goes out without a thumbnail.
                    bitmap = BitmapFactory.decodeStream(imgUrl.openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    msg.setThumbImage(bitmap);
                    // 设置缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    msg.thumbData = ShareBitmapTools.getInstance().bitmap2Bytes(thumbBmp, 28);
                    // Both bitmaps are recycled once the thumbnail bytes are taken, so no later
                    // step may draw from them.
                    bitmap.recycle();
                    thumbBmp.recycle();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                if (isCircle) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                req.transaction = tag;
                // The request is built on the worker thread, but sendReq is posted back to the
                // activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.getApi().sendReq(req);
                    }
                });
            }
        });
        // Each call creates its own one-thread executor. shutdown does not cancel the task already
        // submitted: it refuses new tasks and lets the thread end after the download and send
        // finish.
        executor.shutdown();
    }

    /**
     * Receives QQ SDK results and forwards them to mShareResultListener when one is set:
     * completion as success, error and cancel as failure with a message string. The QQ methods
     * above create a new instance for each share.
     */
    public class QQShareListener implements IUiListener {

        QQShareListener() {
        }

        @Override
        public void onComplete(Object o) {
            SystemOutTools.getInstance().logMessage("分享成功");
            if (mShareResultListener != null) {
                mShareResultListener.onShareSucess();
            }
        }


        @Override
        public void onError(UiError uiError) {
            SystemOutTools.getInstance().logMessage("分享异常");
            if (mShareResultListener != null) {
                mShareResultListener.onShareFail("分享异常");
            }
        }

        @Override
        public void onCancel() {
            SystemOutTools.getInstance().logMessage("取消分享");
            if (mShareResultListener != null) {
                mShareResultListener.onShareFail("取消分享");
            }
        }

    }

    /**
     * One listener slot on the singleton, so setting a new listener replaces the old one. After
     * removeListener sets it to null, QQ results are only logged.
     */
    public ShareResultListener mShareResultListener;

    /**
     * Returns a single listener created on first request; the QQ share methods above make their
     * own instances instead of using it.
     */
    public QQShareListener getmQQShareListener() {
        if (mQQShareListener == null) {
            mQQShareListener = new QQShareListener();
        }
        return mQQShareListener;
    }

    public ShareResultListener getShareResultListener() {
        return mShareResultListener;
    }

    public void setOnShareResultListener(ShareResultListener shareResultListener) {
        mShareResultListener = shareResultListener;
    }

    /**
     * Implemented by callers that need QQ share outcomes; only QQShareListener calls it, so WeChat
     * and Umeng paths never report through it.
     */
    public interface ShareResultListener {
        void onShareSucess();

        void onShareFail(String errorInfo);
    }

    public void removeListener() {
        mShareResultListener = null;
    }
}
