/*
 * Saves a bitmap to a file, as PNG or JPEG depending on the file name, and makes a saved file
 * visible to the system gallery. It does that either by inserting the file into MediaStore or by
 * asking the media scanner to scan its path. The static methods share no state. saveBitmap returns
 * the path that the two gallery methods expect, so it runs first, and its null result must be
 * checked before the path is passed on.
 */
package imaging;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片存成文件，并交给系统相册。
 */
public class BitmapSaver {

    /**
     * 以给定质量（0-100）把图片存到 dir 下的 fileName，目录不存在时先建好。
     * 文件名以 .png 结尾时存 PNG，否则存 JPEG。
     *
     * @return 存好的文件完整路径；写文件失败时返回 null
     */
    public static String saveBitmap(Bitmap bitmap, int quality, String dir, String fileName) {
        File folder = new File(dir);
        // If the folder still cannot be made, opening the stream below throws and the method
        // returns null.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        // The check ignores case, so "Photo.PNG" is saved as PNG; every other name gets JPEG bytes
        // whatever its extension.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // For PNG the quality value has no effect, as that format is lossless.
            bitmap.compress(format, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把已存好的图片文件登记到系统相册。
     */
    public static void insertToGallery(Context context, String path) {
        File file = new File(path);
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知媒体扫描这个文件，相册里就能看到它。
     */
    public static void refreshGallery(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(path))));
    }
}
