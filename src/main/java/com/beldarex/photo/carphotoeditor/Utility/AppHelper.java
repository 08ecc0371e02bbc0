package com.beldarex.photo.carphotoeditor.Utility;

import android.graphics.Bitmap;
import android.net.Uri;

import com.beldarex.photo.carphotoeditor.R;

/**
 * State shared between the screens: the picked photo, the frame shown when the editor opens
 * (may be null), the last saved file, and the drawables offered as stickers, text stickers and
 * frames.
 */
public class AppHelper {
    public static Uri imageUri;
    public static Bitmap bitmap;
    public static String imagePath;
    /**
     * Tray positions follow array order: tapping item 1 of the sticker tray adds sticker2.
     */
    public static int[] stickerIds = new int[]{R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};
    public static int[] textStickerIds = new int[]{R.drawable.text_sticker1, R.drawable.text_sticker2};
    /**
     * These three are the frame tray's items, in this order.
     */
    public static int[] dpStickerIds = new int[]{R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
}
