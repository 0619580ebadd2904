/*
 * Converts between JSON text and objects through one shared Gson. Some variants first remove one
 * layer of JSON-string quoting, and one first Base64-decodes and URL-decodes the text. The
 * unwrapping variants parse the text into a JsonElement tree with JsonParser and bind that tree,
 * so malformed text fails during parsing.
 */
package com.fenlalia.framework.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 描述 Gson 解析工具类
 * <p>
 * The parse methods return null for null or empty JSON.
 * </p>
 */
public class JsonUtil {

    /**
     * A Gson instance is thread-safe, so one default instance serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * json 转对象
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * json 转对象；json 也可以再被包成一个 json 字符串（如 "{\"a\":1}" 外加引号），先解开一层
     */
    public static <T> T jsonToObject2(String json, Class<T> clazz) {
        // A quoted string whose content is JSON is parsed twice. An object or array is parsed once
        // and bound as it is.
        return GSON.fromJson(unwrap(json), clazz);
    }

    /**
     * 先解码再转对象：data 为 Base64（不换行）编码的 URL 编码 UTF-8 文本，
     * 例如 "JTdCJTIyYSUyMiUzQTElN0Q=" 解码为 "{"a":1}"
     */
    public static <T> T jsonToObjectDecode(String data, Class<T> clazz) {
        try {
            // The steps run in order: Base64 bytes become UTF-8 text, that text is URL-decoded,
            // and only then is it parsed. Bad Base64 throws IllegalArgumentException.
            return jsonToObject(URLDecoder.decode(new String(Base64.decode(data, Base64.NO_WRAP), "UTF-8"), "UTF-8"), clazz);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on Java platforms, so this branch is not expected to run.
            // It is rethrown unchecked rather than swallowed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * json 转集合，如 new TypeToken&lt;ArrayList&lt;Model&gt;&gt;() {}
     */
    public static <T> T jsonToList(String json, TypeToken<T> typeToken) {
        // The TypeToken carries the full generic type, so list elements are bound to the model
        // class instead of to Gson's default maps.
        return GSON.fromJson(json, typeToken.getType());
    }

    /**
     * json 转集合；与 jsonToObject2 一样可先解开一层 json 字符串
     */
    public static <T> T jsonToList2(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(unwrap(json), typeToken.getType());
    }

    /**
     * 对象转 json
     */
    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 集合转 JsonArray
     */
    public static JsonArray getJsonArray(List<?> list) {
        // For a null list, toJsonTree gives JsonNull, and getAsJsonArray on it throws
        // IllegalStateException.
        return GSON.toJsonTree(list).getAsJsonArray();
    }

    /**
     * Parses json; when the value is a JSON string, its text is parsed once more.
     */
    private static JsonElement unwrap(String json) {
        // Null passes through, and Gson's fromJson returns null for a null JsonElement.
        if (json == null) {
            return null;
        }
        JsonElement element = JsonParser.parseString(json);
        // Only one layer comes off, so a string nested inside a string stays a string. Numbers,
        // booleans, arrays and objects come back as parsed.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            element = JsonParser.parseString(element.getAsString());
        }
        return element;
    }
}
