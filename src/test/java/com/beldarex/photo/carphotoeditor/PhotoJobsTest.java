/*
 * Checks the editor's work on the photo itself through Robolectric: gallery replacement, the
 * filter strip, the brightness bar, flipping, drag and pinch, back-button order, and two static
 * helpers. Each test opens the editor on an 80 by 40 picture whose left half is red and right half
 * blue. It reads the shown bitmap from the photo view, and the editor's private sourceBitmap,
 * filteredBitmap, mirroredBitmap and gpuFilter fields by reflection, so renaming any of those
 * fields breaks these tests.
 */
package com.beldarex.photo.carphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.beldarex.photo.carphotoeditor.Activity.EditingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.IFAmaroFilter;
import jp.co.cyberagent.android.gpuimage.IFNashvilleFilter;
import jp.co.cyberagent.android.gpuimage.IFRiseFilter;

@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
    private EditingActivity editor;
    private ImageView photo;

    @Before
    public void openEditor() throws Exception {
        editor = Editor.open();
        photo = editor.findViewById(R.id.main_collegePhtoo);
    }

    private Bitmap shown() {
        // Assumes the photo view holds a BitmapDrawable; any other drawable throws
        // ClassCastException here.
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    private Bitmap field(String name) {
        // Reads a private field by its exact name through reflection.
        return ReflectionHelpers.getField(editor, name);
    }

    @Test
    public void galleryReplacesThePhotoOnlyWhenAnswered() throws Exception {
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.iv_Gallary).performClick();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The gallery request uses code 3 and carries the ACTION_PICK intent as its EXTRA_INTENT
        // extra, the way a chooser intent wraps its target.
        assertEquals(3, request.requestCode);
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap before = shown();
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // A cancelled answer must leave the very same bitmap object on screen.
        assertSame(before, shown());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Editor.picture(30, 30))));
        assertEquals(30, shown().getWidth());
        assertSame(shown(), field("sourceBitmap"));
        assertSame(shown(), field("filteredBitmap"));
        // After a new photo, the source, filtered and mirrored bitmaps must all be the one shown
        // bitmap, so no earlier filter or flip carries over.
        assertSame(shown(), field("mirroredBitmap"));
    }

    @Test
    public void effectsRenderTheTappedFilterFromTheSourceAndMoveTheMark() {
        // Runs the editor's AsyncTask work inline, so a filter's result is ready after a single
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.ivEffeccts).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.scrollEffects).getVisibility());
        ViewGroup strip = editor.findViewById(R.id.images_layout);

        // Child 2 of the strip is expected to be Amaro, child 10 Nashville and child 11 Rise.
        strip.getChildAt(2).performClick();
        assertEquals("Applying Filter...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        Editor.idle();
        assertTrue(ReflectionHelpers.getField(editor, "gpuFilter") instanceof IFAmaroFilter);
        Bitmap amaro = shown();
        assertNotSame(field("sourceBitmap"), amaro);
        // The rendered result must be a new bitmap whose pixels equal the source's.
        assertTrue(amaro.sameAs(field("sourceBitmap")));
        assertMarkOnly(strip, 2);

        strip.getChildAt(10).performClick();
        Editor.idle();
        assertTrue(ReflectionHelpers.getField(editor, "gpuFilter") instanceof IFNashvilleFilter);
        Bitmap nashville = shown();
        assertNotSame(amaro, nashville);
        strip.getChildAt(11).performClick();
        Editor.idle();
        assertTrue(ReflectionHelpers.getField(editor, "gpuFilter") instanceof IFRiseFilter);
        Bitmap rise = shown();
        assertNotSame(nashville, rise);
        // A filter of the class already set keeps the picture.
        strip.getChildAt(11).performClick();
        Editor.idle();
        assertSame(rise, shown());
        assertMarkOnly(strip, 11);

        strip.getChildAt(0).performClick();
        Editor.idle();
        // Child 0 must reset to the base GPUImageFilter class exactly, not to a subclass.
        assertEquals(GPUImageFilter.class, ReflectionHelpers.getField(editor, "gpuFilter").getClass());
        assertMarkOnly(strip, 0);
    }

    private static void assertMarkOnly(ViewGroup strip, int index) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            // filter_select is each item's mark; unmarked items must be INVISIBLE, not GONE.
            int visibility = strip.getChildAt(i).findViewById(R.id.filter_select).getVisibility();
            assertEquals(i == index ? View.VISIBLE : View.INVISIBLE, visibility);
        }
    }

    @Test
    public void brightnessTintsEachChannelByProgressLessHundred() {
        editor.findViewById(R.id.ivBraightness).performClick();
        SeekBar bar = editor.findViewById(R.id.seekbar_bright);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(150);
        // Progress 150 gives an offset of 50 on each channel, so (100, 60, 200) becomes (150, 110,
        // 250).
        assertEquals(Color.rgb(150, 110, 250), tinted(Color.rgb(100, 60, 200)));
    }

    private int tinted(int color) {
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        // Applies the photo view's colour filter to one solid pixel, which measures the filter
        // apart from the photo's own pixels.
        paint.setColorFilter(photo.getColorFilter());
        new Canvas(out).drawPaint(paint);
        return out.getPixel(0, 0);
    }

    @Test
    public void flipMirrorsLeftToRightAndTwiceRestores() {
        editor.findViewById(R.id.ivFlip).performClick();
        // The 80-pixel-wide picture is red on the left, so after a flip pixel 0 is blue and pixel
        // 79 is red.
        assertEquals(Color.BLUE, shown().getPixel(0, 0));
        assertEquals(Color.RED, shown().getPixel(79, 0));
        // The flip must update the source and mirrored bitmaps too, not only the shown one.
        assertEquals(Color.BLUE, field("sourceBitmap").getPixel(0, 0));
        assertEquals(Color.BLUE, field("mirroredBitmap").getPixel(0, 0));
        editor.findViewById(R.id.ivFlip).performClick();
        assertEquals(Color.RED, shown().getPixel(0, 0));
        assertEquals(Color.RED, field("sourceBitmap").getPixel(0, 0));
    }

    @Test
    public void dragMovesAndPinchScalesThePhoto() {
        float[] start = values(photo.getImageMatrix());
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 30, 40);
        touch(MotionEvent.ACTION_UP, 30, 40);
        float[] moved = values(photo.getImageMatrix());
        // Dragging from (10,10) to (30,40) shifts the translation by (20,30) from where the matrix
        // began.
        assertEquals(start[Matrix.MTRANS_X] + 20, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 30, moved[Matrix.MTRANS_Y], 0.01);

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // Second finger down at pointer index 1, encoded in the action's pointer-index bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 120, 100);
        touch(MotionEvent.ACTION_MOVE, 90, 100, 130, 100);
        float[] pinched = values(photo.getImageMatrix());
        // The fingers start 20 apart and end 40 apart, so the scale doubles relative to the
        // dragged matrix.
        assertEquals(moved[Matrix.MSCALE_X] * 2, pinched[Matrix.MSCALE_X], 0.01);
        assertEquals(moved[Matrix.MSCALE_Y] * 2, pinched[Matrix.MSCALE_Y], 0.01);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** Sends the photo a touch with one pointer per (x, y) pair. */
    private void touch(int action, float... xy) {
        // xy holds (x, y) pairs; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer ids equal their indexes; the trailing arguments give unit precision and zero
        // device, edge, source and flags.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void backClosesOnePanelAPressInOrderThenLeaves() {
        // Panels in the order back must close them, one per press.
        int[] panels = {R.id.ll_bottomview, R.id.seekbar_bright, R.id.scrollEffects, R.id.frame_recycleview};
        for (int id : panels) {
            editor.findViewById(id).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < panels.length; i++) {
            editor.onBackPressed();
            for (int j = 0; j < panels.length; j++) {
                // After press i, panels 0 to i are GONE and the rest still VISIBLE, while the
                // activity stays open.
                assertEquals(j <= i ? View.GONE : View.VISIBLE, editor.findViewById(panels[j]).getVisibility());
            }
            assertTrue(!editor.isFinishing());
        }
        editor.findViewById(R.id.ivBack).performClick();
        // The ivBack button must finish the activity once the panels are closed.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void flipAndPathRules() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Mode 3 is expected to give null.
        assertNull(EditingActivity.flipBitmap(bitmap, 3));
        bitmap.setPixel(0, 0, Color.RED);
        // Mode 1 flips top to bottom: the red pixel at (0,0) of a 2 by 2 bitmap ends at (0,1).
        assertEquals(Color.RED, EditingActivity.flipBitmap(bitmap, 1).getPixel(0, 1));
        File file = new File("/tmp/p.png");
        // A file URI maps straight to its path, while an http URI maps to null.
        assertEquals(file.getPath(), EditingActivity.getPathFromUri(editor, Uri.fromFile(file)));
        assertNull(EditingActivity.getPathFromUri(editor, Uri.parse("http://example.com/p.png")));
        // A cloud photo's row has no "_data" column.
        shadowOf(editor.getContentResolver()).setCursor(new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return -1; }
            public void close() {}
        });
        // The cursor's -1 column index must yield null rather than an exception.
        assertNull(EditingActivity.getPathFromUri(editor, Uri.parse("content://cloud/1")));
    }
}
