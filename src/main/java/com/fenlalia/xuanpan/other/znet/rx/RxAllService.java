/*
 * Builds the Observable for a request tag. InterfaceConfig supplies the URL, the method and an
 * optional RequestConfig, and the caller's map gets token and userId added. ServerApi is then
 * chosen by method and queryMode. Any exception while building is printed and turned into a null
 * Observable, which RxRequest reports as a failure.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import android.text.TextUtils;

import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.RequestConfig;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class RxAllService {

    /**
     * volatile lets the double-checked creation in sharedInstance publish a fully built instance.
     */
    private static volatile RxAllService sharedInstance;


    public static RxAllService sharedInstance() {
        if (sharedInstance == null) {
            synchronized (RxAllService.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RxAllService();
                }
            }
        }

        return sharedInstance;
    }


    public Observable<String> serviceQueryByObj(Map<String, Object> map, @NonNull InterfaceConfig.HttpHelperTag httpHelperTag) {
        return serviceQueryByObj(map, httpHelperTag, String.class, 0);
    }


    public <T> Observable<T> serviceQueryByObj(Map<String, Object> map, @NonNull InterfaceConfig.HttpHelperTag httpHelperTag, Class<T> tClass, int queryMode) {
        Observable<T> result = null;
        try {
            result = requestWithObj(map, httpHelperTag, tClass, queryMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private <T> Observable<T> requestWithObj(Map<String, Object> map, InterfaceConfig.HttpHelperTag httpHelperTag, Class<T> tClass, int queryMode) throws Exception {
        RequestConfig requestConfig = null;
        Map<String, Object> netMap = InterfaceConfig.interfaceConfigByHttpTag(httpHelperTag, queryMode);
        String urlStr = (String) netMap.get("INTERFACE_URL_STR");

        String queryType = "POST";
        Object queryTypeObj = netMap.get("INTERFACE_QUERY_TYPE");
        if (queryTypeObj != null) {
            // An empty string keeps the POST default; a non-String value passes this test and then
            // fails the cast with ClassCastException, which serviceQueryByObj turns into null.
            if (!(queryTypeObj instanceof String) || !TextUtils.isEmpty((String) queryTypeObj)) {
                queryType = (String) queryTypeObj;
            }
        }

        Object requestConfigObj = netMap.get("RequestConfig");

        Map<String, Object> kMap = addPublicParams(map); //添加公共参数
        if (requestConfigObj instanceof RequestConfig) {
            requestConfig = (RequestConfig) netMap.get("RequestConfig");
        }

        // queryMode 1 picks the encoding variants for GET and POST; UPLOAD ignores it, and every
        // method other than GET or UPLOAD goes to POST.
        if ("GET".equals(queryType)) {
            if (queryMode == 1) {
                return ServerApi.getDataEncoding(urlStr, kMap, tClass, requestConfig);
            }

            return ServerApi.getData(urlStr, kMap, tClass, requestConfig);

        } else if ("UPLOAD".equals(queryType)) {
            return ServerApi.postUpload(urlStr, kMap, tClass, requestConfig);

        } else {
            if (queryMode == 1) {
                return ServerApi.postDataEncoding(urlStr, kMap, tClass, requestConfig);
            }

            return ServerApi.postData(urlStr, kMap, tClass, requestConfig);

        }


    }


    private static Map<String, Object> addPublicParams(Map<String, Object> map) {
        // The caller's map is changed in place, so the params later passed to presenter callbacks
        // also contain token and userId, and existing values for these keys are overwritten.
        Map<String, Object> kMap = map;
        if (kMap == null) {
            kMap = new HashMap<>();
        }

        kMap.put("token", UserAuthUtils.getUserToken());
        kMap.put("userId", UserAuthUtils.getUserID());
        return kMap;
    }


}
