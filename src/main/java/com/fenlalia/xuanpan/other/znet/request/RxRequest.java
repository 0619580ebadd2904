/*
 * Runs a request built by RxAllService on the io scheduler and delivers its parsed response to a
 * BasePresenter on the Android main thread. The shorter overloads delegate with queryMode and
 * decodeMode of 0; queryMode is passed on to RxAllService, and decodeMode 1 turns on decoding of
 * the data field. The presenter registers each subscription's Disposable, receives successes
 * through onLoadDataSuccess and failures through loadDataFail with code -1, and view-attachment
 * checks gate both. A response code of 4 posts a token-expired event on EventBus instead of any
 * presenter callback.
 */
package com.fenlalia.xuanpan.other.znet.request;

import android.util.Base64;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.rx.RxAllService;
import com.fenlalia.xuanpan.push.model.PushEventModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RxRequest {

    /**
     * Default request: plain query mode and no decoding of the data field.
     */
    public <M extends BaseApiResponse> void doRequestData(final Map<String, Object> params, final InterfaceConfig.HttpHelperTag api, Class<M> clazz, final BasePresenter presenter) {


        doRequestData(params, api, clazz, presenter, 0, 0);
    }


    /**
     * Same defaults as above, also forwarding the debug flag to the seven-argument overload.
     */
    public <M extends BaseApiResponse> void doRequestData(final Map<String, Object> params, final InterfaceConfig.HttpHelperTag api, Class<M> clazz, final BasePresenter presenter, boolean handleDeBug) {


        doRequestData(params, api, clazz, presenter, 0, 0, handleDeBug);
    }

    public <M extends BaseApiResponse> void doRequestData(final Map<String, Object> params, final InterfaceConfig.HttpHelperTag api, Class<M> clazz, final BasePresenter presenter, final int queryMode, final int decodeMode) {
        // A null observable means RxAllService could not build the request, since it returns null
        // after any exception; the else branch reports that.
        Observable<M> observable = RxAllService.sharedInstance().serviceQueryByObj(params, api, clazz, queryMode);
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<M>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            if (presenter != null) {

                                // Gives the presenter the handle it needs to dispose this
                                // subscription.
                                presenter.addDisposable(d);
                            }


                        }

                        @Override
                        public void onNext(@NonNull M m) {
                            // With no presenter the response is ignored entirely, including the
                            // token check.
                            if (presenter != null) {
                                // Code 4 is checked before the view check, so the expiry event is
                                // posted even with no view attached, and no success or failure
                                // callback follows.
                                if (m.getCode() == 4) {
                                    //抛出token过期事件
                                    EventBus.getDefault().post(new PushEventModel("user_token_over", "1"));
                                    return;
                                }

                                // onLoadDataSuccess runs only when this check returns true;
                                // otherwise the response is dropped without any failure callback.
                                if (presenter.isViewAttached(m, api, params)) {
                                    if (decodeMode == 1) {
                                        try {
                                            // Two decoding steps: the data's string form is
                                            // Base64-decoded without line wrapping and read as
                                            // UTF-8, then URL-decoded; e.g. Base64 text whose
                                            // bytes spell "a%20b" ends up as "a b".
                                            String decodeData = URLDecoder.decode(
                                                    new String(
                                                            Base64.decode(
                                                                    String.valueOf(m.getData()), Base64.NO_WRAP
                                                            ), "UTF-8"
                                                    ), "UTF-8"
                                            );
                                            m.setData(decodeData);

                                        } catch (Exception e) {
                                            // On a decoding failure the data stays as received and
                                            // success is still reported.
                                            e.printStackTrace();
                                        }
                                        presenter.onLoadDataSuccess(api, m, params);
                                    } else {
                                        presenter.onLoadDataSuccess(api, m, params);
                                    }
                                }


                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Any error, from transport or parsing, reaches the presenter only as
                            // code -1 with an empty message; the cause is only printed.
                            e.printStackTrace();
                            if (presenter != null) {


                                if (presenter.isViewAttached()) {
                                    presenter.loadDataFail(api, -1, params, "");
                                }


                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Without an observable no onError will ever fire, so the failure is reported here
            // directly.
            if (presenter != null) {
                if (presenter.isViewAttached()) {
                    presenter.loadDataFail(api, -1, params,"");

                }
            }
        }

    }

    /**
     * Processes the response exactly as the six-argument overload does.
     */
    public <M extends BaseApiResponse> void doRequestData(final Map<String, Object> params, final InterfaceConfig.HttpHelperTag api, Class<M> clazz, final BasePresenter presenter, final int queryMode, final int decodeMode, final boolean handleDeBug) {
        Observable<M> observable = RxAllService.sharedInstance().serviceQueryByObj(params, api, clazz, queryMode);
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<M>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            if (presenter != null) {

                                presenter.addDisposable(d);
                            }


                        }

                        @Override
                        public void onNext(@NonNull M m) {
                            if (presenter != null) {
                                if (m.getCode() == 4) {
                                    //抛出token过期事件
                                    EventBus.getDefault().post(new PushEventModel("user_token_over", "1"));
                                    return;
                                }

                                if (presenter.isViewAttached(m, api, params)) {
                                    if (decodeMode == 1) {
                                        try {
                                            String decodeData = URLDecoder.decode(
                                                    new String(
                                                            Base64.decode(
                                                                    String.valueOf(m.getData()), Base64.NO_WRAP
                                                            ), "UTF-8"
                                                    ), "UTF-8"
                                            );
                                            m.setData(decodeData);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        presenter.onLoadDataSuccess(api, m, params);
                                    } else {
                                        presenter.onLoadDataSuccess(api, m, params);
                                    }
                                }


                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            if (presenter != null) {


                                if (presenter.isViewAttached()) {
                                    presenter.loadDataFail(api, -1, params,"");
                                }


                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            if (presenter != null) {
                if (presenter.isViewAttached()) {
                    presenter.loadDataFail(api, -1, params,"");

                }
            }
        }

    }
}
