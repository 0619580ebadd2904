/*
 * Gives out one pretty-printing Gson. The JVM creates it when the nested holder class is first
 * used, at the first getInstance call, and that creation is thread-safe without locks.
 */
package com.fenlalia.xuanpan.other.znet.rx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 格式化输出json用的Gson
 */
public class JsonConvertor {

    private static class Holder {
        private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    }

    public static Gson getInstance() {
        return Holder.GSON;
    }
}
