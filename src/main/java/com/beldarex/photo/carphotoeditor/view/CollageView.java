/*
 * Adds nothing to ImageView beyond the two-argument constructor that XML inflation calls.
 */
package com.beldarex.photo.carphotoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The edited photo.
 */
public class CollageView extends ImageView {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
