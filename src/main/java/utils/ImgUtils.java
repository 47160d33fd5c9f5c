/*
 * Decodes the image at path, scales it to exactly width x height with filtering (the aspect ratio
 * is not preserved) and saves it through ImagetoUtils in the same directory, under the original
 * name with a "scal_" prefix.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class ImgUtils {

    /**
     * 把 path 的图片缩放成 width x height，存在原图旁，返回缩放后的文件，失败时返回 null
     */
    public static File scal(String path, int width, int height) {
        // A null path and an undecodable file both return null before any file is written.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        try {
            return ImagetoUtils.saveFile(Bitmap.createScaledBitmap(bitmap, width, height, true),
                    file.getParent(), "scal_" + file.getName());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
