// Stand-in for the sticker library's StickerView (not served here): a FrameLayout that draws its
// stickers over its children. A touch on a sticker selects it or drags it, unless the view is
// locked or not interactive; other touches go to the views beneath.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /** The position flag that puts a sticker at the right edge. */
    public static final int RIGHT = 16;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    private OnStickerOperationListener listener;
    private Sticker handlingSticker;
    private boolean locked;
    private boolean interactive = true;
    private boolean dragged;
    private float lastX;
    private float lastY;

    public interface OnStickerOperationListener {
        void onStickerDoubleTapped(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets up the border drawn around the selected sticker. */
    public void initialize() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFF2196F3);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Adds the sticker in the middle of the view. */
    public void addSticker(Sticker sticker) {
        addSticker(sticker, 0);
    }

    /** Adds the sticker, at the right edge when the position holds RIGHT, else centred. */
    public void addSticker(Sticker sticker, int position) {
        float x = (position & RIGHT) != 0 ? getWidth() - sticker.getWidth() : (getWidth() - sticker.getWidth()) / 2f;
        sticker.matrix.setTranslate(x, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private Sticker findSticker(MotionEvent event) {
        if (locked || !interactive) {
            return null;
        }
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).getMappedBounds().contains(event.getX(), event.getY())) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(event) != null;
    }

    /**
     * Only selecting and dragging are handled here. This stub never calls onStickerDoubleTapped,
     * onStickerZoomFinished, onStickerDeleted or onStickerFlipped, whereas the library's view
     * reports these from double taps and its icon controls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Sticker touched = findSticker(event);
                if (touched == null) {
                    return false;
                }
                handlingSticker = touched;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                handlingSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null && dragged) {
                    listener.onStickerDragFinished(handlingSticker);
                } else if (listener != null) {
                    listener.onStickerClicked(handlingSticker);
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (handlingSticker != null && !locked) {
            canvas.drawRect(handlingSticker.getMappedBounds(), borderPaint);
        }
    }
}
