/*
 * Turns an OkGo response body into an object of the requested type. convertResponse takes the
 * target from an explicit Type, then an explicit Class, then the type argument of the subclass's
 * generic superclass, and dispatches to one of three parsers. For LzyResponse envelopes, code 0
 * yields the envelope and any other code throws IllegalStateException, which fails the request.
 * Each parser returns null when the body is missing, and Gson parsing errors are not caught here.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.fenlalia.xuanpan.tools.SystemOutTools;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的OkGo Convert，将响应体按指定类型解析
 */

public class JsonConvert<T> implements Converter<T> {
    private Type type;// 泛型类型
    private Class<T> clazz;// 泛型类型


    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert() {

    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (type == null) {
            // Without constructor arguments the type must come from a subclass that fixes T, e.g.
            // new JsonConvert<Foo>(){}; the resolved type is stored in the field and reused on
            // later calls.
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就取子类声明的泛型类型
                type = ((ParameterizedType) getClass().getGenericSuperclass())
                        .getActualTypeArguments()[0];
            } else {
                // An explicit Class bypasses the parameterized-type handling, so LzyResponse code
                // checks never run on this path.
                return parseClass(response, clazz);
            }
        }

        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response,
                    (ParameterizedType) type);
        }
        // 当type是类的时候
        if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }


    }


    private T parseClass(Response response, Class<?> rawType) {
        if (rawType == null)
            return null;

        T r = null;


        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        final JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray read the whole body as text; any other class is
        // streamed through Gson and the response is closed. IO and org.json errors are logged and
        // yield null.
        try {

            //noinspection unchecked
            if (rawType == String.class) {
                SystemOutTools.getInstance().logMessage("rawType == String.class");

                r = (T) body.string();
            } else if (rawType == JSONObject.class) {
                SystemOutTools.getInstance().logMessage("rawType == JSONObject.class");

                r = (T) new JSONObject(body.string());
            } else if (rawType == JSONArray.class) {
                SystemOutTools.getInstance().logMessage("rawType == JSONArray.class");

                r = (T) new JSONArray(body.string());
            } else {
                SystemOutTools.getInstance().logMessage("rawType333 ==");

                r = Convert.fromJson(jsonReader, rawType);
                response.close();

            }
        } catch (IOException ioe) {
            SystemOutTools.getInstance().logMessage("解析失败1:" + ioe.getMessage());
            ioe.printStackTrace();
        } catch (JSONException e) {
            SystemOutTools.getInstance().logMessage("解析失败2:" + e.getMessage());
            e.printStackTrace();
        }
        return r;

    }


    private T parseType(Response response, Type type) {
        if (type == null)
            return null;
        T data = null;

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        final JsonReader jsonReader = new JsonReader(body.charStream());
        data = Convert.fromJson(jsonReader, type);

        response.close();
        return data;


    }

    private T parseParameterizedType(Response response, ParameterizedType type) {
        if (type == null)
            return null;


        T data = null;

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        final JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[0];
        // LzyResponse<Void> is parsed as SimpleResponse and converted, which skips the code check
        // below.
        if (rawType == LzyResponse.class) {
            //有数据的请求,且code和msg都有
            if (typeArgument == Void.class) {
                //简单的数据结构
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();

            } else {
                //LzyResponse分成两步是为了先判断数据结构，在判断具体泛型
                LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
                response.close();

                // Example: code 105 throws IllegalStateException with the expired-information
                // message; code 7 throws one naming code 7 and the server's msg.
                int code = lzyResponse.code;
                if (code == 0) {
                    data = (T) lzyResponse;
                } else if (code == 104) {
                    //这里根据自己的业务，给了些特殊标记
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 105) {
                    throw new IllegalStateException("用户收取信息已过期");
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
                }
            }
        } else {
            // Other generic types, e.g. List<Foo>, go straight to Gson.
            data = Convert.fromJson(jsonReader, type);

            response.close();

        }
        return data;


    }
}
