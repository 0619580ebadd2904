/*
 * Two share flows are driven end to end under Robolectric, each picking items on a share screen
 * and then opening CreatePicActivity from the intent that screen starts. In the month flow, a
 * twelve-month result goes into MonthShareActivity and one month is picked. The test checks the
 * row colours, then saves the picture and reads the QR code back from the stored image. In the
 * year flow, a pattern and a year are picked in YearShareActivity and the picture is sent to
 * WeChat through the share popup. The QR code and thumbnail are checked in the request, then a
 * success response is fed back. The AppDriver rule supplies launching, clicking, started intents
 * and saved media, and setUp grants storage before each test.
 */
package com.fenlalia.xuanpan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenlalia.xuanpan.ui.main.estimate.CreatePicActivity;
import com.fenlalia.xuanpan.ui.main.estimate.MonthShareActivity;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.fenlalia.xuanpan.ui.main.estimate.YearShareActivity;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateGreatFortuneItem;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share pictures: pick months or years, the picture with its QR code, save it, share it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")   // a phone's density: the QR code gets enough pixels a module
public class SharePicturesTest {
    /**
     * As a JUnit rule, the driver is set up around every test, so each test starts with no saved
     * images and no pending started intents of its own.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Runs before each test, so the save step finds the permissions already granted instead of
     * stopping at a permission prompt.
     */
    @Before
    public void setUp() throws Exception {
        // the user let the app write to the phone's storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The text both tests expect to find inside the QR code of the generated picture.
     */
    private static final String DOWNLOAD_PAGE = "https://app.example/html/downLoad/DownLoad_Index.html";

    /** The text of the QR code in a picture file. */
    static String qrCodeIn(BufferedImage image) throws Exception {
        int w = image.getWidth();
        int h = image.getHeight();
        // getRGB with offset 0 and scan width w returns w*h ARGB ints in row order, which
        // RGBLuminanceSource turns into grey levels for the reader.
        LuminanceSource source = new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes ZXing search more thoroughly. HybridBinarizer below thresholds each
        // region locally, which suits a QR code drawn inside a busy picture. If no code is found,
        // decode throws, and that fails the test.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }

    private static EstimateMonthResultModel.MonthsBean month(String des) {
        EstimateMonthResultModel.MonthsBean m = new EstimateMonthResultModel.MonthsBean();
        m.setDes(des);
        // The date is built from the first two characters of the label, so "03月 庚辰" gives
        // "2025-03".
        m.setDate("2025-" + des.substring(0, 2));
        m.setShensha("天乙");
        m.setDetail(des + "运势平稳");
        return m;
    }

    @Test
    public void chosenMonthsMakeAPictureThatIsSavedWithItsQrCode() throws Exception {
        EstimateMonthResultModel result = new EstimateMonthResultModel();
        result.setYear("2025年");
        result.setSui("30岁");
        List<EstimateMonthResultModel.MonthsBean> months = new ArrayList<>();
        for (String des : new String[]{"01月 戊寅", "02月 己卯", "03月 庚辰", "04月 辛巳", "05月 壬午", "06月 癸未",
                "07月 甲申", "08月 乙酉", "09月 丙戌", "10月 丁亥", "11月 戊子", "12月 己丑"}) {
            months.add(month(des));
        }
        result.setMonths(months);
        // The whole result travels as a Serializable extra under "monthResultModel", the same key
        // read back from the next intent.
        Activity share = app.launch(MonthShareActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MonthShareActivity.class).putExtra("monthResultModel", result));
        RecyclerView rv = share.findViewById(R.id.rv_fake);
        app.idleFor(100);
        // Three taps: 02 is picked, then 01, then 02 again, which drops it, leaving only 01
        // chosen.
        app.click(AppDriver.findText(rv, "02月 己卯"));
        app.click(AppDriver.findText(rv, "01月 戊寅"));
        app.click(AppDriver.findText(rv, "02月 己卯"));   // taken back: the list is sorted by now
        // scrolled to the end and back, the rows bound again are marked for the picked month alone
        for (int end : new int[]{11, 0}) {
            // Scrolling to the last position and then the first makes the adapter bind rows again,
            // so stale selection state on reused rows would show up in the colour check.
            rv.scrollToPosition(end);
            app.idleFor(100);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView des = rv.getChildAt(i).findViewById(R.id.tv_desc);
                boolean picked = des.getText().toString().equals("01月 戊寅");
                // The row's own text is the assertion message, so a failure names the row with the
                // wrong colour.
                assertEquals(des.getText().toString(), Color.parseColor(picked ? "#210706" : "#B7B7B7"), des.getCurrentTextColor());
            }
        }
        app.click(share, R.id.btn_create_pic);
        // The share screen does not draw the picture itself; it starts the next screen, and that
        // intent is both checked and then used to launch it.
        Intent next = app.nextStarted();
        EstimateMonthResultModel chosen = (EstimateMonthResultModel) next.getSerializableExtra("monthResultModel");
        assertEquals(1, chosen.getMonths().size());
        assertEquals("01月 戊寅", chosen.getMonths().get(0).getDes());

        Activity pic = app.launch(CreatePicActivity.class, next);
        app.idleFor(100);
        // The QR code area must be visible, or it would be missing from the picture checked later.
        assertEquals(View.VISIBLE, pic.findViewById(R.id.zxing_relative).getVisibility());

        // saved to the phone: the dialog says so, and the picture holds the QR code of the download page
        app.click(pic, R.id.tv_head_right);
        TextView saved = AppDriver.lastDialog().findViewById(R.id.tv_content);
        assertEquals("图片已保存到相册", saved.getText().toString());
        // Exactly one image was written by the save, and it is read back from the driver's media
        // store.
        assertEquals(1, app.media.images.size());
        assertEquals(DOWNLOAD_PAGE, qrCodeIn(ImageIO.read(app.media.images.get(0))));
    }

    private static EstimateResultFakeModel fake(String name, String detail) {
        EstimateResultFakeModel f = new EstimateResultFakeModel();
        f.setName(name);
        // The detail list is wrapped in an ArrayList because singletonList is immutable.
        f.setDetails(new ArrayList<>(Collections.singletonList(detail)));
        return f;
    }

    @Test
    public void chosenYearsMakeAPictureThatIsSharedToWeChat() throws Exception {
        // Without an installed WeChat, the share path would have no app to start, and no intent
        // would reach com.tencent.mm.
        AppDriver.installWeChat();
        ArrayList<EstimateResultFakeModel> fakes = new ArrayList<>();
        fakes.add(fake("正官格", "官星得用"));
        fakes.add(fake("食神格", "才华外露"));
        EstimateGreatFortuneItem year = new EstimateGreatFortuneItem();
        year.setYear("2025年");
        year.setAge("30岁");
        year.setFluentYear("乙巳年 事业平稳");
        ArrayList<EstimateGreatFortuneItem> years = new ArrayList<>(Collections.singletonList(year));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YearShareActivity.class)
                .putExtra("fakeModelList", fakes).putExtra("oldunPerYearList", years)
                .putExtra("month_year", "2025").putExtra("month_sui", "30岁");
        Activity share = app.launch(YearShareActivity.class, intent);
        app.idleFor(100);
        app.click(AppDriver.findText(share.findViewById(R.id.rv_fake), "食神格"));
        // One item is picked from each list: a pattern from rv_fake and a year from recyclerView.
        app.click(AppDriver.findText(share.findViewById(R.id.recyclerView), "乙巳年 事业平稳"));
        app.click(share, R.id.btn_create_pic);
        Intent next = app.nextStarted();
        // The extra is read as a raw list because the intent only stores a Serializable.
        List<?> chosen = (List<?>) next.getSerializableExtra("fakeModelList");
        assertEquals(1, chosen.size());
        assertEquals("食神格", ((EstimateResultFakeModel) chosen.get(0)).getName());

        Activity pic = app.launch(CreatePicActivity.class, next);
        app.idleFor(100);
        // one tap saves the picture and offers it for sharing; WeChat gets it, with a thumbnail of at most 28 KB
        app.click(pic, R.id.btn_share_pic);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView choices = popup.getContentView().findViewById(R.id.share_gridview);
        choices.performItemClick(null, 1, 0);   // 微信好友
        app.idle();
        Intent toWeChat = app.nextStarted();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The SDK request is rebuilt from the intent extras, the same bundle WeChat itself would
        // read.
        req.fromBundle(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        byte[] picture = ((WXImageObject) req.message.mediaObject).imageData;
        // The full image bytes sent to WeChat must still decode to the download page link.
        assertEquals(DOWNLOAD_PAGE, qrCodeIn(ImageIO.read(new ByteArrayInputStream(picture))));
        // Sharing also saved the picture, so one image sits in the store.
        assertEquals(1, app.media.images.size());
        // A PNG file begins with byte 0x89 followed by the letters P, N and G. ISO-8859-1 maps
        // each byte to one character, so bytes 1 to 3 spell "PNG".
        assertEquals("PNG", new String(req.message.thumbData, 1, 3, "ISO-8859-1"));  // small enough: not squeezed to a JPEG

        // WeChat reports the share sent: the picture screen says so
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        // 0 is the SDK's success code.
        sent.errCode = 0;
        // The response carries the request's transaction, as a real answer from WeChat would.
        sent.transaction = req.transaction;
        app.weChatAnswers(sent, WXEntryActivity.class);
        // The toast is the only visible sign that WXEntryActivity passed the response on.
        assertEquals("分享成功", AppDriver.lastToast());
    }
}
