/*
 * Wraps one shared Gson instance for parsing and serialising, and adds two helpers that
 * pretty-print JSON through JsonConvertor. The Gson lives in a nested holder class, so it is
 * created on first use, and class initialisation ensures that happens once.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Gson 转换类
 */
public class Convert {
  private static class GsonHolder {
    private static Gson gson = new Gson();
  }

  private static Gson create() {
    return GsonHolder.gson;
  }

  public static <T> T fromJson(String jsonString, Class<T> cls) throws JsonIOException, JsonSyntaxException {
    return create().fromJson(jsonString, cls);
  }

  /**
   * Parses to a generic type, e.g. a TypeToken's type for List<Foo>, which a Class cannot express.
   */
  public static <T> T fromJson(String jsonString, Type type) {
    return create().fromJson(jsonString, type);
  }

  public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
    return create().fromJson(reader, typeOfT);
  }

  public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
    return create().fromJson(json, classOfT);
  }

  public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
    return create().fromJson(json, typeOfT);
  }

  public static String toJson(Object src) {
    return create().toJson(src);
  }

  public static String toJson(Object src, Type type) {
    return create().toJson(src, type);
  }


    /**
     * 格式化json字符串
     *
     * @param jsonStr
     */
    public static String formatJson(String jsonStr) {
        // Text that is not valid JSON is returned unchanged, so the caller cannot tell a
        // formatting failure from success.
        try {
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonElement element = parser.parse(jsonStr);  //创建JsonElement对象，也就是JsonArray或者JsonObject
            jsonStr = JsonConvertor.getInstance().toJson(element);   //格式化输出
        } catch (Exception e) {
            //原样返回
            return jsonStr;
        }
        return jsonStr;
    }


    /**
     * The object is serialised with the shared Gson, re-parsed into a tree and formatted; on
     * failure the exception message is returned in place of JSON.
     */
    public static String formatJson(Object obj) {
        String json="";
        try {
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonElement element = parser.parse(Convert.toJson(obj));  //创建JsonElement对象，也就是JsonArray或者JsonObject
            json = JsonConvertor.getInstance().toJson(element);   //格式化输出
        } catch (Exception e) {
            //返回异常信息
            return e.getMessage();
        }
        return json;
    }

}
