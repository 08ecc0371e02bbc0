/*
 * Keeps gesture state between touch events. savedMatrix holds the matrix as it stood when the
 * current gesture began, and each move rebuilds matrix from it, so offsets are measured from the
 * gesture's start rather than accumulated event by event.
 */
package com.beldarex.photo.carphotoeditor.Utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * One finger drags the photo and two fingers pinch-scale it, through the ImageView's image
 * matrix. The first touch switches the view to a matrix scale type, starting from what it shows.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    /**
     * 1 while dragging, 2 while pinching, and 0 once any finger lifts, which turns off both
     * branches of ACTION_MOVE.
     */
    private int pointers;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Copies the matrix the view currently draws with before switching to MATRIX, so
                // the first gesture starts from the displayed fit rather than from identity.
                matrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                pointers = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pointer indexes 0 and 1 only: fingers at (100,100) and (120,100) give
                // startDistance 20 and mid (110,100).
                startDistance = distance(event);
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                savedMatrix.set(matrix);
                pointers = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (pointers == 1) {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (pointers == 2 && startDistance > 0) {
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                pointers = 0;
                break;
        }
        // Applied on every event, up events included, which leaves the last computed matrix in
        // place.
        view.setImageMatrix(matrix);
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
