package com.fenlalia.xuanpan.utils;

import android.content.Context;
import android.database.Cursor;

import com.fenlalia.xuanpan.ui.main.estimate.db.DataBase;

/**
 * Static wrappers over the DataBase singleton for the given context.
 */
public class SqliteUtils {

    public static void insert(Context context, String nickName, int gender, String birthday, String birthdayLunar, String relation, String address, String latitude, String longitude, int bType) {
        DataBase.getInstances(context).insert(nickName, gender, birthday, birthdayLunar, relation, address, latitude, longitude, bType);
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public static Cursor getCursor(Context context) {
        return DataBase.getInstances(context).query();
    }

    public static void delete(Context context, String id) {
        DataBase.getInstances(context).delete(id);
    }

    public static void deleteAll(Context context) {
        DataBase.getInstances(context).deleteAll();
    }

}
