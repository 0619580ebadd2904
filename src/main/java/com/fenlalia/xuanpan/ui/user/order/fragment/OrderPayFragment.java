/*
 * Runs the payment of one test order through WeChat or Alipay and reports success to the rest of
 * the app. initData reads the price, test number and coupon id from the arguments, and starts the
 * pay step by itself when the price text is "0.0". onPayNext asks OrderPayPresenter for pay info;
 * wxOrAlipay then starts the Alipay task or sends a WeChat request. A success from either path
 * schedules a status poll through the shared handler and runnable, and curModel tells the runnable
 * which step to run. selectPayResult and noPayForVouchers finish the activity with RESULT_OK and
 * post an "order_pay_success" Intent on EventBus.
 */
package com.fenlalia.xuanpan.ui.user.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.fenlalia.framework.utils.BaseUtils;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.VerificationUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseFragment;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.order.model.PayOrderWxInfoModel;
import com.fenlalia.xuanpan.ui.user.order.model.WxPayModel;
import com.fenlalia.xuanpan.ui.user.order.presenter.OrderPayPresenter;
import com.fenlalia.xuanpan.ui.user.order.view.OrderPayView;
import com.fenlalia.xuanpan.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderPayFragment extends BaseFragment implements OrderPayView {
    /*订单信息*/
    private static final int SELECT_ORDER_INFO = 0x0;
    /*不需要支付*/
    private static final int N0_SELECT_ORDER_INFO = 0x1;

    /**
     * Read by the runnable when it fires, not when it is posted; sendHandlerMessage sets it just
     * before posting, so the latest call decides what runs.
     */
    private int curModel = N0_SELECT_ORDER_INFO;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.stv_wechat_pay)
    SuperTextView stvWechatPay;
    @BindView(R.id.stv_zfb_pay)
    SuperTextView stvZFBPay;

    /**
     * 0 selects WeChat and 1 selects Alipay; it starts at 0, so confirming without a choice pays
     * by WeChat.
     */
    private int mPayType = 0;

    /**
     * Created in initData; the runnable and onPayNext use it and assume initData has already run.
     */
    OrderPayPresenter mPresneter;
    private String mPrice;
    /**
     * Set from the pay info in wxOrAlipay and used by the status poll and selectPayResult; null
     * until pay info arrives.
     */
    private String mOrderNumber;

    private String testNo;//测算编号
    private String couponID;//优惠券编号


    /**
     * The three values are stored under the keys that initData reads back.
     */
    public static OrderPayFragment newInstance(String price, String test_no, String coupon_id) {
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putString("test_no", test_no);
        args.putString("coupon_id", coupon_id);
        OrderPayFragment fragment = new OrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onWxPayResult only receives WeChat results while the fragment is registered;
        // registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        mPresneter = new OrderPayPresenter(this);
        setHeadTitle(R.string.pay);
        if (getArguments() != null) {
            mPrice = getArguments().getString("price");
            testNo = getArguments().getString("test_no");
            couponID = getArguments().getString("coupon_id");
        }
        // The price is shown through the need_to_pay format string, rendered as HTML.
        tvPrice.setText(BaseUtils.fromHtml(getString(R.string.need_to_pay, mPrice)));
        // The match is on the exact text: "0.0" starts the pay step after 500 ms with no tap,
        // while "0" or "0.00" waits for the user. mPayType is still 0 at this point, so that path
        // asks for WeChat pay info.
        if (mPrice.equals("0.0")) {
            sendHandlerMessage(N0_SELECT_ORDER_INFO);
        }
    }


    /**
     * Picks the action and the delay: SELECT_ORDER_INFO waits 1000 ms and N0_SELECT_ORDER_INFO
     * waits 500 ms. Any other value leaves curModel unchanged and uses 500 ms. Pending posts are
     * removed first, so at most one run is queued, and a second call inside the delay replaces the
     * first.
     */
    void sendHandlerMessage(int type) {
        long delayMillis = 500;

        switch (type) {
            case SELECT_ORDER_INFO:
                curModel = SELECT_ORDER_INFO;
                delayMillis = 1000;
                break;
            case N0_SELECT_ORDER_INFO:
                curModel = N0_SELECT_ORDER_INFO;
                break;
        }

        // After onDestroyView the handler is gone, and a late pay result polls nothing.
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, delayMillis);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * onDestroyView sets it to null.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // curModel is read here, at run time.
            switch (curModel) {
                case N0_SELECT_ORDER_INFO:
                    onPayNext();
                    break;
                case SELECT_ORDER_INFO:
                    // The dialog stays up until selectPayResult or loadDataFail dismisses it.
                    DialogUtils.showProgressDialog(getContext(), R.string.select_result, true);
                    mPresneter.getPayResult(mOrderNumber);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing posts and nulling both fields makes later sendHandlerMessage calls return
        // early, so no poll or pay step runs without a view. The dialog is dismissed in case the
        // runnable opened it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            runnable = null;
            DialogUtils.dismiss();
        }
    }

    @Override
    public void loadRequestTimeOut() {

    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_order_pay;
    }


    @OnClick({R.id.sb_determine_the_payment, R.id.stv_wechat_pay, R.id.stv_zfb_pay})
    public void onViewClicked(View view) {
        // Quick repeat taps on the same id are ignored.
        if (VerificationUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.sb_determine_the_payment://确定支付
                onPayNext();
                break;
            case R.id.stv_wechat_pay:
                // Picking a method swaps the two check icons, so exactly one shows as selected.
                mPayType = 0;
                stvWechatPay.setRightIcon(R.drawable.ic_order_pay_selected);
                stvZFBPay.setRightIcon(R.drawable.ic_order_pay_normal);
                break;
            case R.id.stv_zfb_pay:
                mPayType = 1;
                stvWechatPay.setRightIcon(R.drawable.ic_order_pay_normal);
                stvZFBPay.setRightIcon(R.drawable.ic_order_pay_selected);
                break;
        }
    }

    void onPayNext() {
        // The third argument is "2" for WeChat and "1" for Alipay; wxOrAlipay later treats a
        // returned pay type of "1" as Alipay. In both branches the dialog is dismissed as soon as
        // getPayInfo returns.
        if (mPayType == 0) {//微信支付
            DialogUtils.showProgressDialog(getContext(), R.string.loading, true);
            mPresneter.getPayInfo(testNo, couponID, String.valueOf(2));
            DialogUtils.dismiss();
        } else {
            mPresneter.getPayInfo(testNo, couponID, String.valueOf(1));
            DialogUtils.dismiss();
        }
    }

    @Override
    public void loadDataFail(String data) {
        showShortToast(data);
        DialogUtils.dismiss();
    }


    /**
     * With the default thread mode this runs on the thread that posts the WxPayModel. Code 0
     * schedules the status poll unless the activity is gone or finishing. Code -1 shows a
     * configuration error toast, and any other code is reported as a cancel.
     */
    @Subscribe
    public void onWxPayResult(WxPayModel wxPayModel) {
        if (wxPayModel.getCode() == 0) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            sendHandlerMessage(SELECT_ORDER_INFO);
        } else if (wxPayModel.getCode() == -1) {
            ToastUtil.Companion.showToast("支付失败！配置错误。");
        } else {
            ToastUtil.Companion.showToast("取消支付!");
        }
    }


    @Override
    public void wxOrAlipay(PayOrderWxInfoModel data) {
        if (data != null) {
            mOrderNumber = data.getOrderNo();
            if (data.getPayType().equals("1")) {
                // An empty or null Alipay order text ends the call here with a toast.
                if (TextUtils.isEmpty(data.getAlipay())) {
                    showShortToast("获取订单失败");
                    return;
                }
                //处理支付宝支付
                unSub = Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        emitter.onNext(data.getAlipay());
                    }
                }, BackpressureStrategy.BUFFER)
                        .map(new io.reactivex.functions.Function<String, Map<String, String>>() {
                            @Override
                            public Map<String, String> apply(@NonNull String orderInfo) throws Exception {
                                PayTask alipay = new PayTask(getActivity());
                                return alipay.payV2(orderInfo, true);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Map<String, String>>() {
                            @Override
                            public void accept(@NonNull Map<String, String> result) throws Exception {
                                String resultStatus = result.get("resultStatus");
                                String resultInfo = result.get("result");
                                String memo = result.get("memo");
                                SystemOutTools.getInstance().logMessage("resultStatus----" + resultStatus);
                                // Only status "9000" schedules the poll; every other status shows
                                // a failure toast and no poll runs.
                                if ("9000".equals(resultStatus)) {
                                    sendHandlerMessage(SELECT_ORDER_INFO);
                                } else {
                                    showShortToast("支付失败");
                                }
                                // The Flowable never completes on its own, so disposing here ends
                                // the subscription after its single result.
                                unSub.dispose();
                            }
                        });
            } else {
                // Each PayReq field is copied from the server's wxpay data. sendReq returns
                // without waiting for the outcome, and in this fragment only onWxPayResult reacts
                // to a WeChat result.
                PayReq request = new PayReq();
                request.appId = data.getWxpay().getAppId();
                request.partnerId = data.getWxpay().getPartnerId();
                request.prepayId = data.getWxpay().getPrepayId();
                request.packageValue = data.getWxpay().getPackages();
                request.nonceStr = data.getWxpay().getNonceStr();
                request.timeStamp = data.getWxpay().getTimeStamp();
                request.sign = data.getWxpay().getSign();
                MyApplication.getApi().sendReq(request);
            }
        }
    }

    /**
     * Holds the Alipay subscription from subscribe until the result handler disposes it.
     */
    private Disposable unSub = null;

    @Override
    public void noPayForVouchers(String orderNumber) {
        SystemOutTools.getInstance().logMessage("支付成功：" + orderNumber);
        DialogUtils.dismiss();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DialogUtils.dismiss();
        // The posted Intent carries only its action; the order number travels only in the result
        // Intent.
        Intent intent = new Intent();
        intent.putExtra("payment", true);
        intent.putExtra("order_id", orderNumber);
        EventBus.getDefault().post(new Intent("order_pay_success"));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void selectPayResult() {
        DialogUtils.dismiss();
        Intent intent = new Intent();
        intent.putExtra("payment", true);
        intent.putExtra("order_id", mOrderNumber);
        EventBus.getDefault().post(new Intent("order_pay_success"));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 对字符串进行URL编码
     */
    public static String getUTF8XMLString(String input) {
        // 现将字符串存入stringBuffer类的对象中
        StringBuffer sb = new StringBuffer();
        // A null input is appended as the text "null", so it is encoded as "null" rather than
        // failing.
        sb.append(input);
        // Stays empty and is returned as is if the encoding throws.
        String xmlString = "";
        try {
            // 将字符串转编码utf-8
            xmlString = new String(sb.toString().getBytes("UTF-8"));
            // 将字符串进行URL编码
            xmlString = URLEncoder.encode(xmlString, "UTF-8");
            // The encoded text is also printed to standard output.
            System.out.println("utf-8 编码：" + xmlString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xmlString;
    }

}
