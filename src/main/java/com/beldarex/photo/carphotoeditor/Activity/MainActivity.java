package com.beldarex.photo.carphotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldarex.photo.carphotoeditor.Utility.AppHelper;

/**
 * The start: asks for a photo and opens the editor on it; a cancelled pick closes the app.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set; this screen only asks for one image.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The photo reaches the editor through the static AppHelper.imageUri, which is set
            // before the editor starts.
            AppHelper.imageUri = data.getData();
            startActivity(new Intent(this, EditingActivity.class));
        }
        // Runs on both paths, so a cancelled pick closes the app and back from the editor does not
        // return here.
        finish();
    }
}
