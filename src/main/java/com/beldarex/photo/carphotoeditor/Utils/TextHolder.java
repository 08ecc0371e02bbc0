package com.beldarex.photo.carphotoeditor.Utils;

/**
 * One font file name from the assets folder.
 */
public class TextHolder {
    /**
     * A path relative to the assets folder, passed unchanged to Typeface.createFromAsset.
     */
    private String fontName;

    public TextHolder(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }
}
