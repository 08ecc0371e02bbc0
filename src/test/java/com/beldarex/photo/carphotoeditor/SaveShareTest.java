/*
 * Drives the editor's save button three times and follows the result to the share screen. The
 * first save is blocked by a plain file sitting where the "Photo Editor" folder belongs. The
 * second save, made after a frame is chosen and a sticker is added, must write a Frame<digits>.png
 * of screen width and broadcast a media scan for it. Once the editor finishes, the share screen
 * must show that picture and send its Uri. AppHelper.imagePath is read after each save to find the
 * written file.
 */
package com.beldarex.photo.carphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldarex.photo.carphotoeditor.Activity.EditingActivity;
import com.beldarex.photo.carphotoeditor.Activity.SocialSharActivity;
import com.beldarex.photo.carphotoeditor.Utility.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    @Test
    public void saveWritesTheCaptureAndTheShareScreenOffersIt() throws Exception {
        EditingActivity editor = Editor.open();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        // Creating the parent first lets createNewFile succeed, and its true result shows nothing
        // was left at that path.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.iv_Save).performClick();
        Editor.idle();
        // With a file occupying the folder's path, the save must neither broadcast nor close the
        // editor.
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty() && !editor.isFinishing());
        // Removing the blocking file lets the next save create the folder and write into it.
        folder.delete();
        editor.findViewById(R.id.iv_Select).performClick();
        ((ViewGroup) editor.findViewById(R.id.frame_recycleview)).getChildAt(0).findViewById(R.id.imageView).performClick();
        editor.addSticker(editor.getResources().getDrawable(R.drawable.sticker2));
        editor.findViewById(R.id.iv_Save).performClick();
        File saved = new File(AppHelper.imagePath);
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("Frame\\d+\\.png"));
        int width = editor.getScreenWidth();
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(width, picture.getWidth());
        // getPixel takes x, then y, so all three samples lie on the row y = width / 2. For a width
        // of 480 they sit at x 1, 120 and 460.
        assertEquals(Color.rgb(200, 30, 30), picture.getPixel(1, width / 2));
        assertEquals(Color.RED, picture.getPixel(width / 4, width / 2));
        assertEquals(Color.rgb(40, 160, 230), picture.getPixel(width - 20, width / 2));
        // Index 0 is this save's broadcast, because the blocked save was checked to send none.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        // This is checked before the next idle, so the dialog must already be showing once the
        // click returns.
        assertEquals("Loding....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());

        // The finish and the start of the share screen are checked only after this idle.
        Editor.idle();
        assertTrue(editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        SocialSharActivity share = Robolectric.buildActivity(SocialSharActivity.class, next).setup().get();
        // sameAs needs equal size, config and pixels, so the share screen must show the saved
        // picture unchanged.
        assertTrue(picture.sameAs(((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_image)).getDrawable()).getBitmap()));
        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Saving again without idling must give a new path, keep the earlier file and write a
        // non-empty one.
        editor.findViewById(R.id.iv_Save).performClick();
        assertNotEquals(saved.getPath(), AppHelper.imagePath);
        assertTrue(saved.exists() && new File(AppHelper.imagePath).length() > 0);
    }
}
