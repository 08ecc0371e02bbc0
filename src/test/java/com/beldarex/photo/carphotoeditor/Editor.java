package com.beldarex.photo.carphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.beldarex.photo.carphotoeditor.Activity.EditingActivity;
import com.beldarex.photo.carphotoeditor.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the program as a person would, and makes the pictures that it is answered with. */
public class Editor {
    /** A PNG file whose left half is red and right half blue. */
    public static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Width 80 makes columns 0–39 red and 40–79 blue; an odd width gives blue the extra
        // column.
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixel checks see exact red and blue; the quality value has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Launches MainActivity, answers its photo request with a picture and opens the editor. */
    public static EditingActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivity();
        // The editor gets an 80×40 picture; the tests rely on its red left half and on 79 being
        // its last column.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(80, 40))));
        // MainActivity starts the editor from onActivityResult, so the editor's intent is the next
        // one recorded.
        Intent editor = shadow.getNextStartedActivity();
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, editor).setup().get();
        // Runs the work the editor posted during setup before any test looks at its views.
        idle();
        return activity;
    }

    /** Runs what the main thread has queued, frames included. */
    public static void idle() {
        // Advances the paused main looper by 100 ms, which runs queued frames and any posts
        // delayed by up to that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
