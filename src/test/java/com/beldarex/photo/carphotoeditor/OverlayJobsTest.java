/*
 * Drives the editor's overlay features through Robolectric: frame and sticker trays, the text
 * dialog with its font list and colour picker, and sticker touch handling. Each test starts from a
 * freshly opened editor showing an 80 by 40 picture. It taps views by id as a user would, then
 * checks the frame view's drawable or the StickerView's stickers. Glide loads thumbnails off the
 * main thread, so tray taps go through tapLoaded, which waits for them.
 */
package com.beldarex.photo.carphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.photo.carphotoeditor.Activity.EditingActivity;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OverlayJobsTest {
    private EditingActivity editor;
    /**
     * The view every overlay lands in; the tests read its sticker list in insertion order.
     */
    private StickerView stickers;

    @Before
    public void openEditor() throws Exception {
        editor = Editor.open();
        stickers = editor.findViewById(R.id.sticker_view);
    }

    private static int resId(Object drawable) {
        // Robolectric records the resource id a drawable was created from, which lets the tests
        // tell which picture was added without comparing pixels.
        return shadowOf((android.graphics.drawable.Drawable) drawable).getCreatedFromResId();
    }

    /** Taps item i of a tray once Glide has loaded its thumbnail. */
    private static void tapLoaded(ViewGroup tray, int i) throws InterruptedException {
        ImageView thumbnail = tray.getChildAt(i).findViewById(R.id.imageView);
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds, give
        // Glide's background load time to post its result; the assertion fails the test if it
        // never arrives.
        for (int tries = 0; thumbnail.getDrawable() == null && tries < 500; tries++) {
            Thread.sleep(10);
            Editor.idle();
        }
        assertNotNull(thumbnail.getDrawable());
        thumbnail.performClick();
    }

    @Test
    public void selectShowsTheFrameTrayAndATapShowsThatFrame() throws Exception {
        editor.findViewById(R.id.ivEffeccts).performClick();
        editor.findViewById(R.id.iv_Select).performClick();
        ViewGroup tray = editor.findViewById(R.id.frame_recycleview);
        assertEquals(View.VISIBLE, tray.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.scrollEffects).getVisibility());
        // Three rows, matching the three frames listed in AppHelper.dpStickerIds.
        assertEquals(3, tray.getChildCount());
        ImageView frame = editor.findViewById(R.id.ivFrame);
        tapLoaded(tray, 0);
        assertEquals(R.drawable.frame1, resId(frame.getDrawable()));
        tapLoaded(tray, 2);
        assertEquals(R.drawable.frame3, resId(frame.getDrawable()));
    }

    @Test
    public void eachTrayAddsItsPictureAtTheRight() throws Exception {
        ViewGroup tray = editor.findViewById(R.id.recyleview_sticker);
        editor.findViewById(R.id.ivSticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_bottomview).getVisibility());
        // Three sticker rows; the text-sticker button then refills the same tray with two rows.
        assertEquals(3, tray.getChildCount());
        tapLoaded(tray, 1);
        editor.findViewById(R.id.iv_abcSticker).performClick();
        assertEquals(2, tray.getChildCount());
        tapLoaded(tray, 0);
        assertEquals(2, stickers.getStickers().size());
        assertEquals(R.drawable.sticker2, resId(((DrawableSticker) stickers.getStickers().get(0)).getDrawable()));
        assertEquals(R.drawable.text_sticker1, resId(((DrawableSticker) stickers.getStickers().get(1)).getDrawable()));
        // The text sticker's mapped right edge is expected at the StickerView's width, within half
        // a pixel, so it is added flush with the right side.
        assertEquals(stickers.getWidth(), stickers.getStickers().get(1).getMappedBounds().right, 0.5);
    }

    @Test
    public void textDialogAddsTextStickersInTheChosenFontAndColour() {
        editor.findViewById(R.id.ivText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup fonts = dialog.findViewById(R.id.custtxtrecycler);
        // Seven font rows; each row is itself a group of three children, and the sample tapped
        // below is the middle child of the second row.
        assertEquals(7, fonts.getChildCount());
        assertEquals(3, ((ViewGroup) fonts.getChildAt(0)).getChildCount());
        TextView font = (TextView) ((ViewGroup) fonts.getChildAt(1)).getChildAt(1);
        font.performClick();
        EditText field = dialog.findViewById(R.id.textstickeredit);
        // The font tap must give the edit field the very same Typeface object, not merely an equal
        // one.
        assertSame(font.getTypeface(), field.getTypeface());
        int colour = pickColour(dialog, 4, DialogInterface.BUTTON_POSITIVE);
        assertEquals(colour, field.getCurrentTextColor());
        field.setText("Hi");
        add(dialog);
        TextSticker first = (TextSticker) stickers.getStickers().get(0);
        // The sticker's text is expected to carry a trailing newline after what was typed.
        assertEquals("Hi\n", first.getText());
        assertSame(font.getTypeface(), first.getTypeface());
        assertEquals(colour, first.getTextColor());

        editor.findViewById(R.id.ivText).performClick();
        dialog = ShadowDialog.getLatestDialog();
        colour = pickColour(dialog, 2, DialogInterface.BUTTON_POSITIVE);
        // A cancelled pick after a confirmed one must leave the confirmed colour in place.
        pickColour(dialog, 7, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(colour, ((EditText) dialog.findViewById(R.id.textstickeredit)).getCurrentTextColor());
        add(dialog);
        TextSticker second = (TextSticker) stickers.getStickers().get(1);
        // With nothing typed in the second dialog, the sticker is expected to read Text, without a
        // newline.
        assertEquals("Text", second.getText());
        assertEquals(colour, second.getTextColor());
    }

    /** Opens the colour picker, taps swatch i and presses a button; returns the swatch's colour. */
    private static int pickColour(Dialog textDialog, int i, int button) {
        textDialog.findViewById(R.id.colorpic).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        // Swatches sit in rows of six, so swatch 4 is row 0, column 4 and swatch 7 is row 1,
        // column 1.
        View swatch = ((ViewGroup) rows.getChildAt(i / 6)).getChildAt(i % 6);
        swatch.performClick();
        picker.getButton(button).performClick();
        Editor.idle();
        // The colour comes from the swatch's ShapeDrawable paint, the value the assertions then
        // compare with the field and the sticker.
        return ((ShapeDrawable) swatch.getBackground()).getPaint().getColor();
    }

    private static void add(Dialog dialog) {
        // Reaches the dialog's button row as the grandparent of the colour button and taps its
        // second child, which must add the sticker and close the dialog.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.colorpic).getParent()).getParent();
        buttons.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTapSelectsAStickerADragMovesItAndTheCaptureAreaLocks() {
        // One sticker goes in through the editor's addSticker and one straight into the
        // StickerView; the first is the one selected and dragged.
        editor.addSticker(editor.getResources().getDrawable(R.drawable.sticker1));
        stickers.addSticker(new DrawableSticker(editor.getResources().getDrawable(R.drawable.sticker3)));
        DrawableSticker first = (DrawableSticker) stickers.getStickers().get(0);
        RectF start = first.getMappedBounds();
        // A point inside the first sticker, 5 pixels left of its centre line and 5 below its top.
        float x = start.centerX() - 5;
        float y = start.top + 5;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertSame(first, stickers.getHandlingSticker());
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x - 40, y + 30);
        touch(MotionEvent.ACTION_UP, x - 40, y + 30);
        // The drag of (-40, +30) must move the bounds by exactly that offset.
        assertEquals(start.left - 40, first.getMappedBounds().left, 0.01);
        assertEquals(start.top + 30, first.getMappedBounds().top, 0.01);

        View capture = editor.findViewById(R.id.capture_Main);
        // A down event on the capture area must lock the StickerView, after which the same drag no
        // longer moves the sticker.
        shadowOf(capture).getOnTouchListener().onTouch(capture, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(stickers.isLocked());
        touch(MotionEvent.ACTION_DOWN, x - 40, y + 30);
        touch(MotionEvent.ACTION_MOVE, x, y);
        assertEquals(start.left - 40, first.getMappedBounds().left, 0.01);
    }

    private void touch(int action, float x, float y) {
        // Single-pointer events at time zero with no meta state.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
