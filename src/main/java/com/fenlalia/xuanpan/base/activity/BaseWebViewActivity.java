/*
 * Shows a web page in the SDK WebView inside the app's base activity. launch passes a url and a
 * title as extras. initData sets up the WebView clients and settings, loads the url, wires the
 * toolbar back arrow and wraps the WebView in a LoadSir status overlay. The WebViewClient records
 * each navigated url in shareUrl and sets isLoadError from its error callbacks, so onPageFinished
 * can pick the success or the error layout. When the page title arrives, showView decides whether
 * the header share and more icons appear. A share click requests share content through
 * WebPresenter, and the view callbacks getShareContent and loadDataFail close the progress dialog
 * and then open the share popup or show a failure toast.
 */
package com.fenlalia.xuanpan.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.loadsir.callback.ErrorCallback;
import com.fenlalia.xuanpan.loadsir.callback.LoadingCallback;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.presenter.WebPresenter;
import com.fenlalia.xuanpan.ui.main.estimate.view.WebView;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;

/**
 * H5界面
 */
public class BaseWebViewActivity extends BaseActivity implements WebView {
    /**
     * Assigned from R.id.web_view by BaseWebViewActivity_ViewBinding, like the two fields below,
     * and set back to null by its unbind.
     */
    @BindView(R.id.web_view)
    com.tencent.smtt.sdk.WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    /**
     * Created on the first call to share and reused by every later share.
     */
    private SharePopupWindow share;
    /**
     * Wraps mWebView so that the loading and error layouts can take its place; assigned in
     * initError.
     */
    public LoadService mLoadService;

    /**
     * Taken from the base activity's header in initView; hidden at start and shown by showView
     * only for certain titles.
     */
    public ImageView ivShare, ivMore;
    /**
     * shareUrl follows every url loaded through shouldOverrideUrlLoading, while homeUrl keeps the
     * launch url and is reloaded when backing out of a HotArticle page.
     */
    private String shareUrl, homeUrl;
    final private int GO_READ_WRITE = 12;

    /**
     * Set by the error callbacks during a load, then read and cleared in onPageFinished.
     */
    private boolean isLoadError = false;//是否加载失败
    private boolean isTest = false;

    /**
     * 转发Activity WebView
     *
     * @param view  转发的View
     * @param url   网址
     * @param title 标题
     */
    public static void launch(Context view, String url, String title) {
        // The extra keys url and title must match the keys that initData reads.
        Intent intent = new Intent(view, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        view.startActivity(intent);
    }

    WebPresenter mWebPresenter;

    @Override
    public void initData() {
        mWebPresenter = new WebPresenter(this);
        //接收传值
        Intent intent = getExtraData();
        //设置默认显示标题栏
        showHead(true, true);
        //设置抬头
        setHeadTitle(intent.getStringExtra("title"));
        //初始化WebView
        initX5WebView();
        // The url is loaded only after initX5WebView has installed the clients, so the first
        // page's progress and errors are also tracked.
        shareUrl = intent.getStringExtra("url");
        homeUrl = shareUrl;

        //加载服务器网址
        mWebView.loadUrl(shareUrl);
        mWebView.getOriginalUrl();
        // initView must run before the two visibility calls below, because it is what assigns
        // ivShare and ivMore.
        initView();
        ivShare.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        // The back arrow uses the same rules as onKeyDown. With history on a page whose url
        // contains HotArticle, history is cleared and homeUrl reloaded. Otherwise it steps back
        // one page, or leaves the activity when there is no history.
        getToolbar().setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mWebView.canGoBack()) {
                            // Example: after following a link to a url containing HotArticle, back
                            // returns to the launch url instead of the previous page, and the
                            // cleared history lets the next back leave the activity.
                            if (shareUrl.contains("HotArticle")) {
                                mWebView.clearHistory();
                                mWebView.loadUrl(homeUrl);
                            } else {
                                if (mWebView.canGoBack()) {
                                    mWebView.goBack();
                                } else {
                                    onBackPressedSupport();
                                }
                            }
                        } else {
                            onBackPressedSupport();
                        }
                    }
                });
        //初始化错误(根据状态Service)
        initError();
    }

    /**
     * 右上角按钮 设置
     */
    void initView() {
        // Both icons belong to the base activity's header. The minimum size of px_56 together with
        // adjustViewBounds gives them a fixed tap area while the image keeps its aspect ratio.
        ivShare = getIvHeadShare();
        ivMore = getIvHeadRight();
        ivMore.setImageResource(R.drawable.ic_more);
        ivShare.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivShare.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivMore.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivMore.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.px_56));
        ivShare.setAdjustViewBounds(true);
        ivMore.setAdjustViewBounds(true);
        ivMore.setVisibility(View.VISIBLE);
    }

    /**
     * 右上角 点击事件监听
     */
    void initListener() {
        // Only the share icon gets a click handler. The clicked view's id goes to loadShare, whose
        // double-click guard is keyed by that id.
        ivShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showProgressDialog(getActivity(),
                                R.string.loading, true);
                        loadShare(v.getId());
                        //关闭dialog
                        DialogUtils.dismiss();
                    }
                });
    }

    /**
     * 判断是否显示
     */
    void showView(String title) {
        SystemOutTools.getInstance().logMessage("headTitle----" + title);
        // Only the two titles listed below show both icons and install the click and share-result
        // listeners; an empty title, or any other title, hides both icons.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("易学堂") ||
                    title.equals("学员招募")) {
                initListener();
                initShareListener();
                ivShare.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                initPopup();
            } else {
                ivShare.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
            }
        } else {
            ivShare.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化错误
     */
    void initError() {
        //根据state配置错误信息
        mLoadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback.Builder()
                        .setImg(R.drawable.ic_callback_loading)
                        .setTitle(getString(R.string.callback_loading))
                        .build())
                .addCallback(new ErrorCallback.Builder()
                        .setImg(R.drawable.ic_callback_error_page_loss)
                        .setTitle(getString(R.string.callback_error_page_loss))
                        .setButtonText(getString(R.string.return_home))
                        .setType(1)
                        .build())
                .setDefaultCallback(LoadingCallback.class)
                .build().register(mWebView
                        , new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                // The retry button on the error layout reloads shareUrl, which is
                                // the last url navigated to and not necessarily homeUrl.
                                mWebView.loadUrl(shareUrl);
                            }
                        });
        //显示成功
        mLoadService.showSuccess();
    }

    /**
     * 初始化X5WebView
     */
    private void initX5WebView() {
        // Keeps every link inside this WebView: the url is loaded here and true is returned. The
        // url is also stored in shareUrl, which sharing, retry and back handling all rely on.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String
                    url) {
                shareUrl = url;
                webView.loadUrl(url);
                return true;
            }

            /**
             * 页面完成
             */
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                super.onPageFinished(webView, url);
                // isLoadError is set by the error callbacks before the page finishes, and cleared
                // here for the next load (a reload from the error page).
                if (!isLoadError) {
                    mLoadService.showSuccess();
                } else {
                    // The error layout offers a button whose reload listener in initError reloads
                    // shareUrl.
                    mLoadService.showCallback(ErrorCallback.class);
                }
                isLoadError = false;
            }

            /**
             *  error
             */
            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                // This older callback marks the load as failed for any error, with no check of
                // which frame failed.
                isLoadError = true;
                SystemOutTools.getInstance().logMessage("onReceivedError 6.0 以下----");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure switches to the error layout. A failed image or script
                // inside the page leaves isLoadError unchanged.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
                SystemOutTools.getInstance().logMessage("onReceivedError 6.0 以上----");
            }

            /**
             * SSL
             */
            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error marks the load as failed, so the error layout appears when the
                // page finishes.
                isLoadError = true;
                SystemOutTools.getInstance().logMessage("onReceivedSslError----");
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        //更新进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
                // Progress can still arrive after unbind has cleared the view fields, so a null
                // bar is skipped.
                if (null == mProgressBar) {
                    return;
                }
                // At 100 the bar is hidden and reset to 0, so the next load starts from an empty
                // bar. A value such as 35 makes the bar visible at 35.
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                } else {
                    // 在开始加载网页时显示进度条
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    // 设置进度值
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                //标题 为空去标题
                if (StringUtils.isEmpty(getHeadTitle())) {
                    if (null != mWebView) {
                        if (TextUtils.isEmpty(mWebView.getTitle())) {
                            return;
                        } else {
                            setHeadTitle(mWebView.getTitle());
                            showView(mWebView.getTitle());
                        }
                    }
                }
            }
        });
        //防止闪烁
        mWebView.setBackgroundColor(85621);
        //初始化WEB设置
        initX5WebViewSettings();
        //设置x5Click事件
        mWebView.getView().setClickable(true);
        //设置透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * 初始化X5 设置
     */
    private void initX5WebViewSettings() {
        //初始化设置
        WebSettings settings = mWebView.getSettings();
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持屏幕缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        //资源缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE places no limit on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setAllowFileAccess(true);
        // 使用屏幕缩放控件
        settings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        //以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed content mode exists only from API 21, so older devices skip this call.
        // Compatibility mode lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= 21) {//混合内容兼容模式
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 按键 点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // Repeats the toolbar arrow's rules so that hardware back and the arrow behave alike;
            // returning true consumes the key.
            if (mWebView.canGoBack()) {
                if (shareUrl.contains("HotArticle")) {
                    //重新加载网址
                    mWebView.clearHistory();
                    mWebView.loadUrl(homeUrl);
                } else {
                    if (mWebView.canGoBack()) {
                        //返回上一页
                        mWebView.goBack();
                    } else {
                        onBackPressedSupport();
                    }
                }
            } else {
                onBackPressedSupport();
            }
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up
        // to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    //获取Share 信息
    void loadShare(int resId) {
        // A click that VerificationUtils reports as a fast double click on this view id returns
        // without sending a request.
        if (VerificationUtils.isFastDoubleClick(resId)) {
            return;
        }
        DialogUtils.showProgressDialog(getActivity(),
                R.string.loading, true);
        // The recruit title requests share content with id 102; any other title requests id 101.
        if (getHeadTitle().equals(getResources().getString(R.string.student_recruit))) {
            //招募
            mWebPresenter.getShareContent(String.valueOf(102));
        } else {
            mWebPresenter.getShareContent(String.valueOf(101));
        }
    }

    //分享站点（通用）
    void share(ShareModel mShareModel) {
        if (share == null) {
            share = new SharePopupWindow(getActivity(), getActivity(),
                    4);
        }
        // The suffix starts with an ampersand and is appended as is: for example, page?id=5
        // becomes page?id=5&outApp=1.
        share.updateUrl(shareUrl + "&outApp=1", mShareModel);
        share.showShareWindow();
        share.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 分享监听
     */
    void initShareListener() {
        // Share results from ShareManagerTools appear as toasts: a fixed success message, or the
        // error text that is passed in.
        ShareManagerTools.getInstance().
                setOnShareResultListener(
                        new ShareManagerTools.ShareResultListener() {
                            @Override
                            public void onShareSucess() {
                                showShortToast("分享成功");
                            }

                            @Override
                            public void onShareFail(String error) {
                                showShortToast(error);
                            }
                        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public void getShareContent(ShareModel mShareModel) {
        // Closes the progress dialog opened in loadShare before the share popup appears.
        DialogUtils.dismiss();
        SystemOutTools.getInstance().logMessage("mShareModel.getShare_img()---" + mShareModel.getShare_img());
        share(mShareModel);
    }

    @Override
    public void loadDataFail(String code) {
        // Closes the same dialog when the share request fails, then reports the failure.
        DialogUtils.dismiss();
        showShortToast(getString(R.string.share_fail));
    }

    /**
     * Gives the anonymous listeners this activity wherever an Activity or Context is required.
     */
    Activity getActivity() {
        return this;
    }
}
