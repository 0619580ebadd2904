/* Stand-in for the Baidu map/search/location SDK (not served by a registry): not an SDK class. It is the
 * small list of real places (approximate BD09 coordinates) that the stand-in's "servers" search over and
 * whose first entry is the device's location. */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static final String[][] PLACES = {
            // province, city, district, name, latitude, longitude
            {"北京市", "北京市", "东城区", "天安门", "39.9087", "116.3975"},
            {"北京市", "北京市", "东城区", "故宫博物院", "39.9163", "116.3972"},
            {"北京市", "北京市", "海淀区", "颐和园", "39.9999", "116.2755"},
            {"北京市", "北京市", "朝阳区", "国家体育场", "39.9929", "116.3965"},
            {"上海市", "上海市", "黄浦区", "外滩", "31.2400", "121.4900"},
            {"上海市", "上海市", "浦东新区", "东方明珠", "31.2397", "121.4998"},
            {"天津市", "天津市", "和平区", "五大道", "39.1130", "117.1960"},
            {"重庆市", "重庆市", "渝中区", "解放碑", "29.5570", "106.5770"},
            {"广东省", "广州市", "海珠区", "广州塔", "23.1064", "113.3245"},
            {"广东省", "广州市", "越秀区", "越秀公园", "23.1400", "113.2650"},
            {"广东省", "深圳市", "福田区", "深圳市民中心", "22.5431", "114.0579"},
            {"浙江省", "杭州市", "西湖区", "西湖", "30.2460", "120.1450"},
            {"江苏省", "南京市", "玄武区", "中山陵", "32.0640", "118.8480"},
            {"四川省", "成都市", "锦江区", "春熙路", "30.6550", "104.0780"},
            {"四川省", "成都市", "武侯区", "武侯祠", "30.6460", "104.0480"},
            {"湖北省", "武汉市", "武昌区", "黄鹤楼", "30.5440", "114.3020"},
            {"陕西省", "西安市", "碑林区", "西安钟楼", "34.2610", "108.9430"},
            {"陕西省", "西安市", "临潼区", "秦始皇兵马俑博物馆", "34.3841", "109.2785"},
            {"湖南省", "长沙市", "岳麓区", "岳麓山", "28.1830", "112.9370"},
            {"山东省", "济南市", "历下区", "趵突泉", "36.6610", "117.0140"},
            {"福建省", "厦门市", "思明区", "鼓浪屿", "24.4470", "118.0670"},
            {"云南省", "昆明市", "五华区", "翠湖公园", "25.0480", "102.7050"},
            {"辽宁省", "沈阳市", "沈河区", "沈阳故宫", "41.7960", "123.4550"},
            {"黑龙江省", "哈尔滨市", "道里区", "中央大街", "45.7730", "126.6170"},
    };

    private Places() {
    }

    /** All places, as fresh PoiInfo objects. */
    public static List<PoiInfo> all() {
        List<PoiInfo> list = new ArrayList<>();
        for (String[] p : PLACES) {
            PoiInfo info = new PoiInfo();
            info.province = p[0];
            info.city = p[1];
            info.area = p[2];
            info.name = p[3];
            info.address = p[0].equals(p[1]) ? p[1] + p[2] : p[0] + p[1] + p[2];
            info.location = new LatLng(Double.parseDouble(p[4]), Double.parseDouble(p[5]));
            list.add(info);
        }
        return list;
    }

    /** Whether two city names are the same city ("北京" / "北京市"); a null or empty filter matches all. */
    public static boolean sameCity(String filter, String city) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        return stripCity(filter.trim()).equals(stripCity(city));
    }

    private static String stripCity(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** Places whose name or district contains the keyword, in the given city when one is given. */
    public static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String k = keyword.trim();
        for (PoiInfo p : all()) {
            if (sameCity(city, p.city) && (p.name.contains(k) || p.area.contains(k))) {
                found.add(p);
            }
        }
        return found;
    }

    /** All places sorted by distance from the point, nearest first. */
    public static List<PoiInfo> byDistance(final LatLng point) {
        List<PoiInfo> list = all();
        Collections.sort(list, (a, b) -> Double.compare(distance(point, a.location), distance(point, b.location)));
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Delivers a result later on the main thread, as the SDK's servers answer. */
    public static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
