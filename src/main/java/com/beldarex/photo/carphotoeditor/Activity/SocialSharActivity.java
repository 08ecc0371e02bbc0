package com.beldarex.photo.carphotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beldarex.photo.carphotoeditor.R;
import com.beldarex.photo.carphotoeditor.Utility.AppHelper;

import java.io.File;

/**
 * The share screen: shows the image saved at AppHelper.imagePath and offers it to other apps.
 */
public class SocialSharActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(AppHelper.imagePath));
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The path is read again at tap time, so the shared file is whatever imagePath
                // names then, which may differ from the previewed one if it changed in between.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppHelper.imagePath)));
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
