// Stand-in for the colour-picker library's swatch listener (the library is not served here).
package colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int newColor);
}
