package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import apiserver.CouponApi;
import apiserver.Store;
import apiserver.Table;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private AppDriver app;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        user = app.signIn("13800000000");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void explore() throws Exception {
        app.server.store.calculations.insert(Table.row("testNo", "CS1", "item_number", "8012", "item_name", "玄盘解名",
                "t_name", "张三", "t_gender", "2", "t_type", "1", "t_time", "1990-05-12", "test_time", "1990-05-12",
                "t_address", "北京市", "userId", user.id));
        CouponApi.grant(app.server.store, user, 500, 10);
        CouponApi.grant(app.server.store, user, 300, 10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("test_no", "CS1");
        intent.putExtra("order_confirm_gender", "男");
        intent.putExtra("order_confirm_date", "阳历 | 1990-05-12");
        intent.putExtra("order_confirm_address", "北京市");
        intent.putExtra("order_confirm_price", "1990");
        ArrayList<ConfirmOrderModel> list = new ArrayList<>();
        ConfirmOrderModel m = new ConfirmOrderModel();
        m.setName("玄盘解名");
        m.setPrice("19.9");
        list.add(m);
        intent.putParcelableArrayListExtra("order_confirm_model", list);
        intent.putExtra("order_confirm_type", "玄盘解名");
        Activity confirm = app.launch(ConfirmOrderActivity.class, intent);
        System.out.println(AppDriver.dump(confirm));
        app.click(confirm, R.id.btn_pay);
        System.out.println(app.server.calls());
        Activity pay = app.followNext();
        System.out.println(AppDriver.dump(pay));
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new android.content.pm.ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        java.lang.reflect.Field f = null;
        for (java.lang.reflect.Field g : Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredFields()) {
            System.out.println("field " + g);
            if (g.getType() == String.class) { g.setAccessible(true); String v = (String) g.get(null); if (v != null && v.startsWith("3082")) f = g; }
        }
        wx.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) f.get(null))};
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app.click(pay, R.id.sb_determine_the_payment);
        Intent wxi = app.nextStarted();
        System.out.println("wx intent " + wxi + " " + (wxi == null ? "" : wxi.getExtras()));
        System.out.println(app.server.calls());
        System.out.println(AppDriver.dump(pay));
        System.out.println("toast " + AppDriver.lastToast());
        System.out.println("next " + app.nextStarted());
        app.idleFor(5000);
        long t0 = System.nanoTime(); org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("PAYV2 " + new com.alipay.sdk.app.PayTask(pay).payV2("app_id=x&sign=y", true) + " next " + app.nextStarted() + " ms " + (System.nanoTime() - t0) / 1000000);
        app.click(pay, R.id.stv_zfb_pay);
        app.click(pay, R.id.sb_determine_the_payment);
        System.out.println(app.server.calls());
        System.out.println("toast " + AppDriver.lastToast());
        System.out.println("next " + app.nextStarted());
    }
}
