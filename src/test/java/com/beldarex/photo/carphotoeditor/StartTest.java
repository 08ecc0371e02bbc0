/*
 * Checks how the app starts. The first test places a 10×10 bitmap in AppHelper.bitmap before
 * opening the editor. It then expects that very object on the frame view, a square capture area as
 * wide as the screen, and an 18-entry filter strip. The second test expects MainActivity to
 * request a pick at once and to finish, starting nothing more, when that pick is cancelled.
 */
package com.beldarex.photo.carphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.photo.carphotoeditor.Activity.EditingActivity;
import com.beldarex.photo.carphotoeditor.Activity.MainActivity;
import com.beldarex.photo.carphotoeditor.Utility.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheEditorOnThePickedPhoto() throws Exception {
        // This is assigned before the editor opens because the frame view is later required to
        // hold this exact object, not a copy.
        AppHelper.bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        EditingActivity editor = Editor.open();
        Bitmap photo = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.main_collegePhtoo)).getDrawable()).getBitmap();
        assertEquals(80, photo.getWidth());
        assertEquals(Color.RED, photo.getPixel(0, 0));
        assertSame(AppHelper.bitmap, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable()).getBitmap());
        View capture = editor.findViewById(R.id.capture_Main);
        // Width and height both equal the screen width, so the capture area is square.
        assertEquals(editor.getScreenWidth(), capture.getWidth());
        assertEquals(editor.getScreenWidth(), capture.getHeight());
        ViewGroup strip = editor.findViewById(R.id.images_layout);
        assertEquals(18, strip.getChildCount());
        // Children are counted from 0, so Nashville is the eleventh entry and Rise the twelfth.
        assertEquals("Nashville", ((TextView) strip.getChildAt(10).findViewById(R.id.image_tv)).getText().toString());
        assertEquals("Rise", ((TextView) strip.getChildAt(11).findViewById(R.id.image_tv)).getText().toString());
    }

    @Test
    public void cancelledPickClosesTheStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // The pick intent is taken straight after setup, with no click, so MainActivity starts it
        // on its own.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        // getNextStartedActivity consumed the pick intent above, so null here means nothing else
        // was started after the cancel.
        assertNull(shadow.getNextStartedActivity());
    }
}
