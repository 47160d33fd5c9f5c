/*
 * Saves a bitmap as a JPEG in the shared pictures directory through ImagetoUtils.saveFile and
 * returns its absolute path.
 */
package utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ImageUtils {

    /**
     * 把头像存到图片目录，返回文件路径，失败时返回 null
     */
    public static String saveImage(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            // The file name is "head_" plus the current time in milliseconds plus ".jpg".
            return ImagetoUtils.saveFile(bitmap, dir.getPath(), "head_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
