/*
 * Returns a Uri for a file: from Android N on, a content Uri from FileProvider with the authority
 * set to the package name plus ".fileprovider"; on earlier versions, a file Uri.
 * getContentUriFromFile returns the same result.
 */
package utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照与裁剪用的文件 Uri：7.0 起经 FileProvider 给出 content Uri
 */
public class FileUtils {

    public static Uri getOriginalUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getContentUriFromFile(Context context, File file) {
        return getOriginalUriFromFile(context, file);
    }
}
