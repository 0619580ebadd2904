/*
 * Sends form and multipart POST requests on one lazily created OkHttpClient, taking the address
 * from the "url" entry of the parameter map. Each call is enqueued, so the caller's Callback
 * receives the result asynchronously. doFile stores its call in the shared mCall field:
 * canceCurRequest cancels that call, and canceAllRequest requires it before cancelling every call
 * on the client's dispatcher. judgeType maps a file path to the media type used for file parts.
 */
package com.fenlalia.xuanpan.other.znet.http;

import android.text.TextUtils;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkhttpUtil {
    private static OkHttpClient client;

    private static final String TAG = "OkhttpUtil";

    /**
     * 获取okhttp3.
     */
    private static OkHttpClient getInstance() {
        // Double-checked creation: the inner test stops two threads that both passed the outer
        // test from each building a client.
        if (client == null) {
            synchronized (OkhttpUtil.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    /**
     * post数据发送后台，请求地址取自参数中的"url"
     *
     * @param params
     * @param back
     */
    public static void doPost(Map<String, Object> params, Callback back) {
        String url = "";


        FormBody.Builder builder = new FormBody.Builder();
        if (params.size() > 0) {
            for (String temp : params.keySet()) {
                // Empty values are dropped, yet a non-empty "url" is also sent as a form field;
                // e.g. {url, a="1", b=""} posts url and a.
                if (!TextUtils.isEmpty((String) params.get(temp))) {
                    builder.add(temp, (String) params.get(temp));
                }
                if ("url".equals(temp)) {
                    url = (String) params.get(temp);
                }


            }
        }


        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        getInstance().newCall(request).enqueue(back);
    }

    /**
     * Unlike doPost, "url" is kept out of the body; each file becomes a part named by its map key,
     * with its file name and judgeType's media type.
     */
    public static void doFile(Map<String, Object> params, Map<String, File> files, Callback back) {
        String url = "";
        //step1 创建表单请求体
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (String temp : files.keySet()) {

            final File f = files.get(temp);
            //通过外界传入的文件路径进行获取type
            final MediaType type = MediaType.parse(judgeType(f.getPath()));
            builder.addFormDataPart(temp, f.getName(),
                    RequestBody.create(type, f));
        }

        for (String temp : params.keySet()) {

            //传递文件的同时，依次传递一些基本参数值
            if ("url".equals(temp)) {
                url = (String) params.get(temp);
            } else {
                builder.addFormDataPart(temp, (String) params.get(temp));
            }
        }

        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        // Only doFile records its call, so canceCurRequest cannot reach a doPost request.
        mCall = OkhttpUtil.getInstance().newCall(request);
        mCall.enqueue(back);
    }

    /**
     * 通过文件路径获取文件的类型
     *
     * @param path
     */
    public static String judgeType(String path) {
        // A path the platform's file-name map doesn't recognise, such as one without an extension,
        // gets application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(path);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    /**
     * 文件转化为请求使用的part对象.
     *
     * @param file 要转换的文件
     */
    public static List<MultipartBody.Part> builderPart(File file) {
        // A missing file yields null, not an empty list, and the one part is always named "img".
        if (!file.exists()) {
            return null;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        MediaType type = MediaType.parse(judgeType(file.getPath()));

        builder.addFormDataPart("img", file.getName(), RequestBody.create(type, file));

        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;

    }



    private static okhttp3.Call mCall;

    /**
     * 取消当前请求
     */
    public static void canceCurRequest() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }


    /**
     * @说明: 取消所有的Okhttp请求
     */
    public static void canceAllRequest() {
        // Cancels everything only while a doFile call is recorded and not yet cleared by
        // canceCurRequest.
        if (client != null) {
            if (mCall != null) {
                client.dispatcher().cancelAll();
            }
        }
    }
}
