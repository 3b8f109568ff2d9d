package com.cyvania.thetrailersnow.uihelpers.finestwebview.helpers;

import android.graphics.Color;

public class ColorHelper {

    private ColorHelper() {
    }

    /**
     * Scales the alpha value of the original color by 0.2 to make the disabled color
     */
    public static int disableColor(int color) {
        // Example: alpha 255 becomes 51 and 128 becomes 25; RGB is unchanged.
        return Color.argb((int) (Color.alpha(color) * 0.2f), Color.red(color), Color.green(color), Color.blue(color));
    }
}
