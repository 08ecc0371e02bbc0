// Stand-in for the colour-picker dialog library (not served here): a dialog of `density` swatches
// spread over the hues; it starts on the default colour, a tap selects a swatch, OK hands the
// selection on and cancel calls its listener.
package colorpickerdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.widget.LinearLayout;

import colorpicker.ColorPickerConfig;
import colorpicker.OnColorChangedListener;

public class ColorPickerBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selected;
    private int density;
    private ColorPickerConfig.Shape shape;
    private OnColorChangedListener colorChangedListener;
    private ColorPickListener pickListener;
    private String positiveText;

    private ColorPickerBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerBuilder create(Context context) {
        return new ColorPickerBuilder(context);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setDefaultColor(int color) {
        selected = color;
    }

    public void setShape(ColorPickerConfig.Shape shape) {
        this.shape = shape;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setColorChangedListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    public void setPositiveButton(String text, ColorPickListener listener) {
        positiveText = text;
        pickListener = listener;
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public Dialog build() {
        final Integer[] colors = new Integer[density];
        LinearLayout swatches = new LinearLayout(context);
        swatches.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1, 1});
            ShapeDrawable swatch = new ShapeDrawable(shape == ColorPickerConfig.Shape.CIRCLE ? new OvalShape() : new RectShape());
            swatch.getPaint().setColor(colors[i]);
            View view = new View(context);
            view.setBackground(swatch);
            final int color = colors[i];
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = color;
                    if (colorChangedListener != null) {
                        colorChangedListener.onColorChanged(color);
                    }
                }
            });
            if (i % 6 == 0) {
                row = new LinearLayout(context);
                swatches.addView(row);
            }
            row.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        builder.setView(swatches);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickListener.onColorPicked(dialog, selected, colors);
            }
        });
        return builder.create();
    }
}
