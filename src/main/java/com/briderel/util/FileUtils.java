/*
 * Saves and loads Java-serialized objects with ObjectOutputStream and ObjectInputStream, and
 * forwards a few directory helpers to FileUtil. saveObject and readObject report failure as false
 * or null instead of throwing, and they close their stream in every case.
 */
package com.briderel.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化文件的读写（如 files/serialization/timeSet.bin），以及个人中心用的几个目录方法。
 */
public class FileUtils {

    /** 把对象序列化写到 dir 目录下的 fileName，目录不存在时先建。 */
    public static boolean saveObject(Serializable object, String dir, String fileName) {
        ObjectOutputStream out = null;
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // An existing file of the same name is overwritten.
            out = new ObjectOutputStream(new FileOutputStream(new File(folder, fileName)));
            out.writeObject(object);
            // true means writeObject returned; the close in finally runs afterwards, and its
            // failure is ignored.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static boolean writeObject(Serializable object, String dir, String fileName) {
        return saveObject(object, dir, fileName);
    }

    /** 读回序列化的对象；文件不存在或读不出时返回 null。 */
    public static Object readObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Returns an Object, so the caller must cast it; a class that changed since the file
            // was written fails here and gives null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String getSavePath(Context context, String subDir) {
        return FileUtil.getSavePath(context, subDir);
    }

    public static void createDir(String path) {
        FileUtil.createDir(path);
    }

    public static String[] listFileNames(String path) {
        return FileUtil.listFileNames(path);
    }

    /** 删除目录下的文件。 */
    public static void deleteFile(String path) {
        // A directory has all its contents removed but is kept itself; a plain file is deleted.
        File file = new File(path);
        if (file.isDirectory()) {
            FileUtil.deleteFiles(path);
        } else {
            file.delete();
        }
    }
}
