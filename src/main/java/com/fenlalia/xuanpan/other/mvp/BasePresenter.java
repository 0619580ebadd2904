/*
 * Base for presenters. It holds one view reference and a lazily created CompositeDisposable,
 * checks each BaseApiResponse by tag and result code, and sends failures to the view either as a
 * message or as a timeout call. The constructor attaches the view and, if the view implements
 * PresenterListener, registers itself with it. detachView clears the view and disposes the
 * collected subscriptions, after which every view call is skipped. requestCallback starts a
 * request through RxRequest, and subclasses supply onLoadDataSuccess to handle results.
 */
package com.fenlalia.xuanpan.other.mvp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalia.xuanpan.other.listener.PresenterListener;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.model.ErrorMsg;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.RequestData;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * @describe presenter基类
 * p层有着View的引用,一些数据来源的sp、db也适合放到视图层Activity里面去处理,逻辑清晰
 */

public abstract class BasePresenter<T extends BaseView> implements Presenter<T> {
    public static final String TAG = BasePresenter.class.getSimpleName();
    private T mMvpView;
    /**
     * Created on the first addDisposable call; it stays null if nothing was ever added.
     */
    private CompositeDisposable compositeDisposable;

    public BasePresenter(@NonNull T view) {
        attachView(view);//绑定UI引用
        if (view instanceof PresenterListener) {
            ((PresenterListener) view).addPresenter(this);
        }

    }

    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
        if (compositeDisposable != null) {
            // The composite is disposed but kept, so a later addDisposable adds to a disposed
            // CompositeDisposable, which in RxJava disposes the new item at once.
            compositeDisposable.dispose();
        }
    }

    /**
     * Leaves the view null, so every isViewAttached check fails until attachView is called.
     */
    public BasePresenter() {
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);

    }

    /**
     * Returns true only when the view is attached and the code is 0. The exception is the six tags
     * below, which pass any non-null response even if the view is gone. A non-zero code or a null
     * response is first reported through loadDataFail. Example: code 909 on an unlisted tag
     * reports the server message and returns false.
     */
    public boolean isViewAttached(BaseApiResponse response, InterfaceConfig.HttpHelperTag tag, Map<String, Object> paramsMap) {
        SystemOutTools.getInstance().logMessage("当前tag----->" + tag);
        if (response != null) {
            boolean notCheck = false;
            //特殊判断处理
            switch (tag) {
                case WX_LOGIN:
                case CREATE_HELP:
                case GET_IS_SEND_RED_ENV:
                case GET_ORDER_PAY_INFO:
                case ADD_BIRTH_FORM_CACL:
                case GET_ORDER_ZFB_PAY_INFO:
                    notCheck = true;
                    break;
            }
            if (notCheck) {
                return true;
            }

            int errorCode = response.getCode();
            if (errorCode != ErrorMsg.SUCCESS_CODE) {
                loadDataFail(tag, response.getCode(), paramsMap, response.getMsg());
            }
        } else {
            // For a null response, checkErrorCode(-2) gives "数据异常", the same text loadDataFail
            // shows for -2.
            loadDataFail(tag, ErrorMsg.DATA_ERROR_CODE, paramsMap, ErrorMsg.checkErrorCode(ErrorMsg.DATA_ERROR_CODE));
        }
        return isViewAttached(response);
    }

    /**
     * 异常错误处理
     *
     * @param tag
     * @param errorCode
     * @param paramsMap
     * @param message
     */
    public void loadDataFail(@NonNull InterfaceConfig.HttpHelperTag tag, int errorCode, Map<String, Object> paramsMap, String message) {
        SystemOutTools.getInstance().logMessage("loadDataFail:errorCode=" + errorCode);
        // Example: -1 shows the network text and 2 calls loadRequestTimeOut. For 800, an empty
        // string goes straight to the view, skipping the "数据异常" fallback that loadDataFail(String)
        // would apply.
        if (errorCode == ErrorMsg.NET_ERROR_CODE) {
            loadDataFail("网络不给力，请稍后再试");//无网loadDataFail1
        } else if (errorCode == ErrorMsg.DATA_ERROR_CODE) {
            loadDataFail("数据异常");
        } else if (errorCode == ErrorMsg.REQUEST_TIMEOUT) {
            if (isViewAttached())
                mMvpView.loadRequestTimeOut();//超时loadDataFail2
        } else if (errorCode == ErrorMsg.OFFLINE_CODE) {
            if (isViewAttached())
                mMvpView.loadDataFail("");//离线loadDataFail3
        } else {
            // Any other code shows the server message, or "数据异常" when that message is null or
            // empty.
            loadDataFail(ObjectUtils.isEmpty(message) ? "数据异常" : message);//入口loadDataFail4
        }
    }

    /**
     * A looser check: only WX_LOGIN and CREATE_HELP bypass it, and it reports no failure to the
     * view.
     */
    public boolean isViewAttached(BaseApiResponse response, InterfaceConfig.HttpHelperTag tag) {
        //特殊判断处理
        switch (tag) {
            //区别于微信code判断
            case WX_LOGIN:
            case CREATE_HELP:
                return true;
        }

        return isViewAttached() && (response != null && response.getCode() == ErrorMsg.SUCCESS_CODE);
    }

    public boolean isViewAttached(BaseApiResponse response) {
        return isViewAttached() && (response != null && response.getCode() == ErrorMsg.SUCCESS_CODE);
    }

    /**
     * @param msg 给提示信息
     */
    public void loadDataFail(String msg) {
        if (isViewAttached()) {
            // A null or empty message becomes "数据异常" before it reaches the view.
            msg = TextUtils.isEmpty(msg) ? "数据异常" : msg;
            mMvpView.loadDataFail(msg);
        }
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public T getMvpView() {
        return mMvpView;
    }

    public abstract void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse baseApiResponse);

    /**
     * The default drops paramsMap and calls the two-argument form; override this one when a
     * handler needs the request parameters.
     */
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse baseApiResponse, Map<String, Object> paramsMap) {
        onLoadDataSuccess(tag, baseApiResponse);
    }


    /**
     * Passes requestData's params and tag, BaseApiResponse as the response type, and this
     * presenter to a new RxRequest.
     */
    public void requestCallback(@NonNull RequestData requestData) {
        new RxRequest()
                .doRequestData(requestData.getParams()
                        , requestData.getHelperTag()
                        , BaseApiResponse.class, this);
    }

}
