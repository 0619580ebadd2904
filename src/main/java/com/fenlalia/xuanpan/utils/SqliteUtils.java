/*
 * Static shortcuts that fetch the DataBase instance for the given context on every call and pass
 * insert, query, delete by id and delete-all straight to it, so callers need no database handle of
 * their own.
 */
package com.fenlalia.xuanpan.utils;

import android.content.Context;
import android.database.Cursor;

import com.fenlalia.xuanpan.ui.main.estimate.db.DataBase;

public class SqliteUtils {

    public static void insert(Context context, String name, int calendarType, String mDate, String mTime, String place, String sex, String gender, String description, int type) {
        DataBase.getInstances(context).insert(name, calendarType, mDate, mTime, place, sex, gender, description, type);
    }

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
