/*
 * Writes a bitmap as a quality-100 JPEG to path/fileName, creating the directory when needed, and
 * returns the file. An existing file of that name is overwritten.
 */
package utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagetoUtils {

    /**
     * 把图片存为 path 下的 fileName（JPEG）
     */
    public static File saveFile(Bitmap bitmap, String path, String fileName) throws IOException {
        File dir = new File(path);
        // An error is raised only when the directory is absent and mkdirs also fails.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + path);
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
