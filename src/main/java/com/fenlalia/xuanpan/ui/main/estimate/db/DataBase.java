/*
 * Wraps one SQLite file through SQLiteOpenHelper, with a process-wide instance from getInstances.
 * Both tables are created together and dropped together on any version change, so their stored
 * rows are lost. Birth rows are added one at a time, read back all at once in insertion order, and
 * cleared with a single delete; year rows are added and removed by value.
 */
package com.fenlalia.xuanpan.ui.main.estimate.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store. Table "birth" keeps the birth records entered before sign-in, which
 * BaseUserAuthFragment reads back by column name and uploads; table "channel" keeps the years
 * picked in the year grid (GridViewAdapter3).
 */
public class DataBase extends SQLiteOpenHelper {

    private static final String DB_NAME = "xuanpan.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_BIRTH = "birth";
    private static final String TABLE_CHANNEL = "channel";

    private static DataBase sInstance;

    /**
     * Passes the application context, so the helper never keeps an activity alive.
     */
    public DataBase(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so concurrent first calls share one helper; after the first call, the context
     * argument is ignored.
     */
    public static synchronized DataBase getInstances(Context context) {
        if (sInstance == null) {
            sInstance = new DataBase(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_BIRTH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, nickName TEXT, gender INTEGER,"
                + " birthday TEXT, birthdayLunar TEXT, relation TEXT, address TEXT, latitude TEXT, longitude TEXT, bType INTEGER)");
        // The channel column has no unique constraint, so the same year can be stored twice.
        db.execSQL("CREATE TABLE " + TABLE_CHANNEL + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change wipes both tables, including birth records that have not been
        // uploaded yet.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BIRTH);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNEL);
        onCreate(db);
    }

    /**
     * Stores one birth record; the arguments are taken in the order of the columns
     * BaseUserAuthFragment reads: nickName, gender, birthday, birthdayLunar, relation, address,
     * latitude, longitude, bType.
     */
    public void insert(String nickName, int gender, String birthday, String birthdayLunar, String relation,
                       String address, String latitude, String longitude, int bType) {
        ContentValues values = new ContentValues();
        values.put("nickName", nickName);
        values.put("gender", gender);
        values.put("birthday", birthday);
        values.put("birthdayLunar", birthdayLunar);
        values.put("relation", relation);
        values.put("address", address);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("bType", bType);
        // Opening the writable database the first time creates the tables through onCreate.
        getWritableDatabase().insert(TABLE_BIRTH, null, values);
    }

    /**
     * All stored birth records, oldest first. The caller closes the cursor.
     */
    public Cursor query() {
        // Sorted by _id, which AUTOINCREMENT only ever raises, so rows come back in insertion
        // order.
        return getReadableDatabase().query(TABLE_BIRTH, null, null, null, null, null, "_id");
    }

    public void deleteAll() {
        // A null where clause deletes every birth row; the channel rows stay.
        getWritableDatabase().delete(TABLE_BIRTH, null, null);
    }

    /**
     * Stores one picked year.
     */
    public void insert(String channel) {
        ContentValues values = new ContentValues();
        values.put("channel", channel);
        getWritableDatabase().insert(TABLE_CHANNEL, null, values);
    }

    /**
     * Removes a picked year.
     */
    public void delete(String channel) {
        // Removes every row with exactly that text, so duplicate entries all go at once.
        getWritableDatabase().delete(TABLE_CHANNEL, "channel = ?", new String[]{channel});
    }
}
