/*
 * Reads a whole file into a byte array sized by the file's length and returns it as Base64 with no
 * line breaks.
 */
package utils.imagebase64;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageBase64 {

    /**
     * 图片文件的 Base64 文本，读不到时返回 null
     */
    public static String getImageStr(String path) {
        File file = new File(path);
        // A missing file has length 0; FileInputStream then throws FileNotFoundException, which
        // the catch turns into null.
        byte[] data = new byte[(int) file.length()];
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(data);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // NO_WRAP keeps the encoded text on a single line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
