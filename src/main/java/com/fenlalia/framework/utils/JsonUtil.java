package com.fenlalia.framework.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.util.List;

/**
 * 描述 Gson 解析工具类
 * <p>
 * The parse methods return null for null, empty or malformed JSON instead of throwing.
 * </p>
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * json 转对象
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json 转对象；json 也可以再被包成一个 json 字符串（如 "{\"a\":1}" 外加引号），先解开一层
     */
    public static <T> T jsonToObject2(String json, Class<T> clazz) {
        JsonElement element = unwrap(json);
        if (element == null) {
            return null;
        }
        try {
            return GSON.fromJson(element, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 先解码再转对象：data 为 Base64（不换行）编码的 URL 编码 UTF-8 文本，
     * 例如 "JTdCJTIyYSUyMiUzQTElN0Q=" 解码为 "{"a":1}"
     */
    public static <T> T jsonToObjectDecode(String data, Class<T> clazz) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String json;
        try {
            json = URLDecoder.decode(new String(Base64.decode(data, Base64.NO_WRAP), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonToObject(json, clazz);
    }

    /**
     * json 转集合，如 new TypeToken&lt;ArrayList&lt;Model&gt;&gt;() {}
     */
    public static <T> T jsonToList(String json, TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json 转集合；与 jsonToObject2 一样可先解开一层 json 字符串
     */
    public static <T> T jsonToList2(String json, TypeToken<T> typeToken) {
        JsonElement element = unwrap(json);
        if (element == null) {
            return null;
        }
        try {
            return GSON.fromJson(element, typeToken.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对象转 json
     */
    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 集合转 JsonArray；null 得到空数组
     */
    public static JsonArray getJsonArray(List<?> list) {
        JsonElement element = GSON.toJsonTree(list);
        return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /**
     * Parses json; when the value is a JSON string, its text is parsed once more. Returns null for
     * empty or malformed input.
     */
    private static JsonElement unwrap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                element = JsonParser.parseString(element.getAsString());
            }
            return element.isJsonNull() ? null : element;
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
