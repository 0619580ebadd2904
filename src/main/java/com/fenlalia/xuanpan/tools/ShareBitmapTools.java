/*
 * Turns views into bitmaps, saves them to the media store, compresses bitmaps to bytes and builds
 * QR codes with a centred logo. Each onSavePicToLoca overload captures a bitmap, inserts it with
 * MediaStore.Images.Media.insertImage, recycles it and looks up the file path through the DATA
 * column. They return null when no bitmap could be made, "" when the insert gives no URL or the
 * query gives no cursor, and the path otherwise. For a QR code, callers use generateBitmap, then
 * addLogo with the bitmap from getLogo.
 */
package com.fenlalia.xuanpan.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.smtt.sdk.WebView;
import com.fenlalia.xuanpan.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ShareBitmapTools {

    public static ShareBitmapTools mShareBitmapTools;

    public static ShareBitmapTools getInstance() {
        if (mShareBitmapTools == null) {
            mShareBitmapTools = new ShareBitmapTools();
        }
        return mShareBitmapTools;
    }

    /**
     * Captures the view through its drawing cache, so only what the view currently draws is saved.
     */
    public String onSavePicToLoca(Context context, View view) {
        Bitmap bitmap = createBitmap(view);
        if (bitmap == null) {
            return null;
        }
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        // The bitmap is made inside this method and not returned, so it is recycled once
        // insertImage has written it.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return getRealPathFromURI(context, Uri.parse(url));
        }
    }

    /**
     * Captures the full content height of the scroll view, not only the visible part.
     */
    public String onSavePicToLoca(Context context, NestedScrollView view) {
        Bitmap bitmap = getScrollViewBitmap(view);
        if (bitmap == null) {
            return null;
        }
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return getRealPathFromURI(context, Uri.parse(url));
        }
    }

    /**
     * Captures the whole page through capturePicture; an empty or zero-size picture gives null.
     */
    public String onSavePicToLoca(Context context,WebView view){
        Bitmap bitmap = getWebViewBitmap(view);
        if (bitmap == null) {
            return null;
        }
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return getRealPathFromURI(context, Uri.parse(url));
        }
    }

    /**
     * The cache is turned on just long enough to copy it. The copy is needed because the cache
     * bitmap belongs to the view. A null cache turns caching off again and gives null.
     */
    private Bitmap createBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        if (cache == null) {
            view.setDrawingCacheEnabled(false);
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Height is the sum of the child heights and width is the screen width. ARGB_4444 uses half
     * the memory of ARGB_8888. The #f2f7fa fill comes first, so areas the view leaves transparent
     * show that colour.
     */
    public static Bitmap getScrollViewBitmap(NestedScrollView nestedScrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < nestedScrollView.getChildCount(); i++) {
            h += nestedScrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), h, Bitmap.Config.ARGB_4444);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#f2f7fa"));
        nestedScrollView.draw(canvas);
        return bitmap;
    }

    public static Bitmap getWebViewBitmap(WebView webview) {
        Picture picture = webview.capturePicture();
        if(picture == null || picture.getWidth()<=0||picture.getHeight()<=0){
            return null;
        }
        // The bitmap matches the picture size exactly, in full 32-bit colour.
        Bitmap b = Bitmap.createBitmap(picture.getWidth(),
                picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        picture.draw(c);
        return b;
    }

    /**
     * Reads the DATA column of the first row for the inserted image. The cursor is closed in
     * finally on every path.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * kb_size is in kilobytes. After a first PNG pass the loop retries JPEG at quality 100, 90, and
     * down to 20, so the result can still be larger than kb_size.
     */
    public byte[] bitmap2Bytes(Bitmap bitmap, int kb_size) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // PNG ignores the quality value. If this first pass is already within kb_size * 1024 bytes
        // (32 KB gives 32768), the PNG bytes are returned unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;

        // Each pass clears the stream and re-encodes from the original bitmap as JPEG; options
        // runs 100, 90 and so on, and the loop stops once it reaches 10.
        while (output.toByteArray().length > kb_size * 1024 && options != 10) {

            output.reset();//清空outputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }
        return output.toByteArray();

    }

    public Bitmap getLogo(Context context) {
        // Decodes the app launcher icon, for use as the centre logo of a QR code.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_app);
    }

    /*
    生成宽width像素、高height像素的二维码图片
     */
    public Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        // UTF-8 lets content outside ASCII, such as Chinese text, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            /*
            下面这里core包下的BitMatrix对象
             */
            /*
            encode的第二个参数表示要生成的码的格式，有one-dimensional码，
            还有QRcode码等
             */
            /*
            参数width和height是二维码图形的width和height。注意是图形的，而不是二维码内容的
             */
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);//要转换的地址或字符串,可以是中文
            /*
            下面的for双重循环把BitMatrix中的每个点转换成像素颜色
             */
            int[] pixels = new int[width * height];

            // The index is row-major: x = j, y = i. With width 200, point (3, 1) goes to index 1 *
            // 200 + 3 = 203.
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        /*
                        BitMatrix中为true的点属于前景，设为黑色，其余设为白色
                         */
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }

            /*
            直接放入int数组生成BitMap
             */
            return Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            // An encoding failure is only printed, and the caller gets null.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Draws bm into a new ARGB_8888 bitmap and overlays the logo at the centre; neither input is
     * changed. The scale doubles until the logo fits within one fifth of each side (integer
     * division). Example: bm 400x400 gives a limit of 80; a 300x300 logo needs scale 4 (300, then
     * 150, then 75), so sx = 0.25. The logo is drawn at (50, 50) and scaled about (200, 200), so
     * it covers 162.5 to 237.5 on both axes.
     */
    public Bitmap addLogo(Bitmap bm, Bitmap logo) {
        int bmpWidth = bm.getWidth();
        int bmpHeight = bm.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        Bitmap newBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        canvas.drawBitmap(bm, 0, 0, null);
        canvas.save();
        /*
        save 和restore用来保存和空值canvas的状态，比如clipPath之后，可以save一下，然后用
        rectore恢复之前的状态
         */
        float scale = 1.0F;
        while (logoWidth / scale > bmpWidth / 5 || logoHeight / scale > bmpHeight / 5) {
            scale *= 2.0F;
        }
        float sx = 1.0F / scale;
        float sy = 1.0F / scale;

        /*
        将logo其大小自身大小压缩为二维码罕见的1/5，这样其内容会很清晰
         */
        canvas.scale(sx, sy, bmpWidth / 2, bmpHeight / 2);
        /*
        这里设置缩放的中心点为bitmap的中心点，这样缩放后存放的位置就正好在bitmap的最中间
         */
        canvas.drawBitmap(logo, (bmpWidth - logoWidth) / 2, (bmpHeight - logoHeight) / 2, null);
        // Undoes the scale set after save, so the canvas is back in its unscaled state before the
        // bitmap is returned.
        canvas.restore();
        return newBmp;
    }

}
