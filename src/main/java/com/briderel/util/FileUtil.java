/*
 * Provides directory paths, listing, deletion, free-space checks and reading of the app's files,
 * all as static methods. Directories live under the external files dir when storage is mounted,
 * otherwise under the internal files dir. getDirPath creates them on demand and always ends the
 * path with "/". Most public names are aliases that forward to one implementation, so a change to
 * that one method changes every alias.
 */
package com.briderel.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件与目录工具：图片缓存目录、列目录、删除、剩余空间和应用私有文件的读取。
 * 目录放在应用的外部文件目录下（没有外部存储时放在内部文件目录下），取目录时自动建好，
 * 返回的路径以 "/" 结尾，可以直接拼文件名。
 */
public class FileUtil {

    /* ---------------- 目录 ---------------- */

    /** 应用目录下的子目录，如 "/startImage/"。 */
    public static String getDirPath(Context context, String subDir) {
        // The external dir can come back null even when storage is mounted, so the internal files
        // dir is the fallback in both cases.
        File base = null;
        if (isSdCardMounted()) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, subDir);
        if (!dir.exists()) {
            // The mkdirs result is not checked, so the path is returned even when the directory
            // could not be created.
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        // File drops a trailing slash, so "/startImage/" yields ".../startImage" and "/" is put
        // back for callers that append file names.
        return path.endsWith("/") ? path : path + "/";
    }

    public static String getDirectory(Context context, String subDir) {
        return getDirPath(context, subDir);
    }

    public static String getFilePath(Context context, String subDir) {
        return getDirPath(context, subDir);
    }

    public static String getImageDirectory(Context context, String subDir) {
        return getDirPath(context, subDir);
    }

    public static String getSaveDirectory(Context context, String subDir) {
        return getDirPath(context, subDir);
    }

    public static String getSavePath(Context context, String subDir) {
        return getDirPath(context, subDir);
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /* ---------------- 列目录 ---------------- */

    /** 目录下的文件名（不含子目录）；目录不存在时返回 null。 */
    public static String[] listFileNames(String path) {
        File dir = new File(path);
        // listFiles gives null when the path is missing, is not a directory or cannot be read; all
        // of these return null, while an empty directory returns an empty array.
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (File file : files) {
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        // Names are sorted so the order stays the same across calls, whatever order the file
        // system returns.
        java.util.Collections.sort(names);
        return names.toArray(new String[names.size()]);
    }

    public static String[] listFiles(String path) {
        return listFileNames(path);
    }

    public static String[] listImageFiles(String path) {
        return listFileNames(path);
    }

    /* ---------------- 删除 ---------------- */

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a directory or a missing path without touching anything.
        return file.isFile() && file.delete();
    }

    /** 删除目录下的文件，目录本身保留。 */
    public static void deleteFiles(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // deleteFiles and deleteDir call each other, so nested directories are emptied
                // from the bottom up before each one is removed.
                deleteDir(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
    }

    /** 删除目录和其中的一切。 */
    public static void deleteDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        // The directory must be emptied first, because File.delete does not remove a directory
        // that still has contents.
        deleteFiles(path);
        dir.delete();
    }

    /* ---------------- 存储空间 ---------------- */

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return isSdCardMounted();
    }

    /**
     * 剩余空间是否至少有 sizeMb 兆：internal 为 true 查应用内部存储，否则查外部存储。
     */
    public static boolean hasFreeSpace(Context context, int sizeMb, boolean internal) {
        try {
            File target;
            // With no external storage mounted, the internal files dir is checked even when
            // internal is false.
            if (internal || !isSdCardMounted()) {
                target = context.getFilesDir();
            } else {
                target = context.getExternalFilesDir(null);
                if (target == null) {
                    target = Environment.getExternalStorageDirectory();
                }
            }
            StatFs stat = new StatFs(target.getAbsolutePath());
            // The long getters exist from API 18; older devices multiply int values cast to long,
            // so a large card does not overflow.
            long free = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    ? stat.getAvailableBlocksLong() * stat.getBlockSizeLong()
                    : (long) stat.getAvailableBlocks() * stat.getBlockSize();
            // E.g. sizeMb 50 needs at least 52,428,800 free bytes; any exception, such as a
            // missing path, answers false.
            return free >= (long) sizeMb * 1024 * 1024;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasStorageSpace(Context context, int sizeMb, boolean internal) {
        return hasFreeSpace(context, sizeMb, internal);
    }

    /** 有足够空间缓存服务器下发的图片时才去取。 */
    public static boolean needUpdate(Context context, int sizeMb, boolean internal) {
        return hasFreeSpace(context, sizeMb, internal);
    }

    /** 有足够空间缓存启动图时才上报启动、取启动图。 */
    public static boolean hasStartupFlag(Context context, int sizeMb, boolean internal) {
        return hasFreeSpace(context, sizeMb, internal);
    }

    /* ---------------- 应用私有文件 ---------------- */

    /** 读应用私有文件（openFileInput）的文本；没有这个文件时返回 ""。 */
    public static String readString(Context context, String fileName) {
        InputStream in = null;
        try {
            // Looks in getFilesDir, where openFileOutput writes, so files saved that way can be
            // read here.
            File file = new File(context.getFilesDir(), fileName);
            if (!file.exists()) {
                return "";
            }
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Always decoded as UTF-8; an exception gives "", so an empty file and a read error
            // look the same.
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String readCacheData(Context context, String fileName) {
        return readString(context, fileName);
    }
}
