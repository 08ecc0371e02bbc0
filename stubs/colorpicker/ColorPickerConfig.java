// Stand-in for the colour-picker library's settings (the library is not served here).
package colorpicker;

public class ColorPickerConfig {
    public enum Shape {
        CIRCLE
    }
}
