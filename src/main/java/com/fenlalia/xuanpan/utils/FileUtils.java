/*
 * Gives each kind of stored file its own directory in the app's files storage. getDesFilePath
 * resolves the root, appends the FilePathType's subdirectory name, creates the directory if it is
 * absent and returns its absolute path with a trailing separator. The class is a lazily created
 * singleton that holds no state of its own.
 */
package com.fenlalia.xuanpan.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 文件路径工具类
 */
public class FileUtils {

    /**
     * 文件类型，对应应用目录下的子目录
     */
    public enum FilePathType {
        /**
         * 图片
         */
        IMG("img");

        private final String dirName;

        FilePathType(String dirName) {
            this.dirName = dirName;
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FileUtils instance;

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        if (instance == null) {
            synchronized (FileUtils.class) {
                if (instance == null) {
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 获取某类文件的存放目录（已创建），以 "/" 结尾，可直接拼接文件名
     * <p>
     * The app's external files directory is used, or its internal one when there is no external
     * storage; neither needs a storage permission.
     * </p>
     */
    public String getDesFilePath(FilePathType type) {
        Context context = Utils.getApp();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, type.dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, for example ".../img/"
        // followed by "a.jpg".
        return dir.getAbsolutePath() + File.separator;
    }
}
