/*
 * Empties the app's internal cache directory and, when storage is mounted, its external one.
 * clearAllCache picks the directories, and deleteDirContents walks each of them depth first,
 * deleting files and emptied subfolders while leaving the root directory in place.
 */
package com.fenlalia.xuanpan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存清理工具类
 */
public class DataCleanUtils {

    /**
     * 清除应用的全部缓存：内部缓存目录与外部缓存目录下的所有文件（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        if (context == null) {
            return;
        }
        deleteDirContents(context.getCacheDir());
        // The external cache directory is cleared only while external storage reports
        // MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything below dir, depth first, and keeps dir itself.
     */
    private static void deleteDirContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Recursing first empties a subdirectory, because File.delete fails on a directory
                // that still has entries; the result of delete is not checked.
                deleteDirContents(child);
            }
            child.delete();
        }
    }
}
