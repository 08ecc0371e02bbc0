// Stand-in for the colour-picker dialog's OK listener (the library is not served here).
package colorpickerdialog;

import android.content.DialogInterface;

public interface ColorPickListener {
    void onColorPicked(DialogInterface dialog, int color, Integer[] allColors);
}
