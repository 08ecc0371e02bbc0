package com.beldarex.photo.carphotoeditor.Utils;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class BrightnessUtils {
    /**
     * Adds (progress - 100) to red, green and blue, so 100, the seek bar's middle, leaves the
     * photo as it is.
     */
    public static ColorFilter brightnessFilter(int progress) {
        // For example, progress 150 gives an offset of 50, so rgb(100, 60, 200) becomes rgb(150,
        // 110, 250). Channels clamp to 0–255, and alpha is untouched.
        float offset = progress - 100;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }
}
