/*
 * Static helpers that build tinted ARGB bitmaps: one recolors every visible pixel of an image to a
 * single color while scaling its alpha, the other fills a new bitmap with one color whose alpha
 * fades from top to bottom.
 */
package com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * Returns a new mutable ARGB_8888 copy; the source bitmap's pixels are read but not modified.
     */
    public static Bitmap getColoredBitmap(@NonNull Bitmap bitmap, @ColorInt int newColor) {
        int A = Color.alpha(newColor);
        int R = Color.red(newColor);
        int G = Color.green(newColor);
        int B = Color.blue(newColor);

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        for (int p = 0; p < pixels.length; p++) {
            int a = Color.alpha(pixels[p]);
            // Fully transparent pixels keep their value, so the shape's outline is preserved.
            if (a == 0) {
                continue;
            }
            // Alpha becomes a*A/256, so a=255 with A=255 gives 254 after truncation, and a=128
            // with A=128 gives 64.
            pixels[p] = Color.argb((int) (a * A / 256f), R, G, B);
        }

        Bitmap res = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        res.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return res;
    }

    public static Bitmap getColoredBitmap(@NonNull Context context, @DrawableRes int bitmapResId, @ColorInt int newColor) {
        return getColoredBitmap(BitmapFactory.decodeResource(context.getResources(), bitmapResId), newColor);
    }

    public static Bitmap getGradientBitmap(int width, int height, @ColorInt int newColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int A = Color.alpha(newColor);
        int R = Color.red(newColor);
        int G = Color.green(newColor);
        int B = Color.blue(newColor);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            float base = height - y;
            // Alpha falls quadratically from A on the top row; with height 4 and A=255 the rows
            // get 255, 143, 63 and 15, so the last row never reaches zero.
            int a = (int) (A * base * base / height / height);
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = Color.argb(a, R, G, B);
            }
        }

        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }
}
