/*
 * Downscales the bitmap by an integer ratio and then applies a separable box blur: a horizontal
 * pass into tmp, followed by a vertical pass back into pixels. Each output channel is the average
 * of up to 2 * RADIUS + 1 neighbours along the pass, and both the ratio and the scaled size are
 * clamped to at least 1.
 */
package utils;

import android.graphics.Bitmap;

/**
 * 头像背景的模糊：先按 scaleRatio 缩小，再做横竖两遍均值模糊
 */
public class FastBlurUtil {

    /**
     * Half-width of the averaging window in scaled pixels, so each pass averages up to 17 pixels.
     */
    private static final int RADIUS = 8;

    public static Bitmap toBlur(Bitmap original, int scaleRatio) {
        // Example: a 100x60 image with scaleRatio 8 becomes 12x7; a scaleRatio of 0 or less is
        // treated as 1.
        int ratio = Math.max(scaleRatio, 1);
        int w = Math.max(original.getWidth() / ratio, 1);
        int h = Math.max(original.getHeight() / ratio, 1);
        // Copied to a mutable ARGB_8888 bitmap so setPixels can write back and the channel shifts
        // below match the pixel layout.
        Bitmap bitmap = Bitmap.createScaledBitmap(original, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // First pass: h rows of w points each, points 1 apart, rows w apart. The second pass swaps
        // roles: w columns of h points, points w apart, columns 1 apart.
        blur(pixels, tmp, w, h, 1, w);
        blur(tmp, pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** 沿一个方向做均值模糊：lines 条线，每条 length 个点，step 为点距，lineStep 为线距 */
    private static void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there; at i = 0 it covers
                // points 0..8 and n = 9.
                for (int k = Math.max(i - RADIUS, 0); k <= Math.min(i + RADIUS, length - 1); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates each channel average, and every average stays within
                // 0..255, so the channels cannot spill into each other.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
