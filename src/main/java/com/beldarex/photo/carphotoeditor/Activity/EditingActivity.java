/*
 * Runs the photo editing screen. It shows a picked photo under a frame overlay and a sticker
 * layer, inside a square capture area. Toolbar clicks go through onClick, which keeps one tool
 * panel open at a time. Flip and gallery actions reset or transform three shared bitmaps, and the
 * filter thumbnails start a FilterTask that filters sourceBitmap in the background and hands the
 * result back through filteredBitmap. The text dialog and the sticker adapter add stickers to
 * stickerView. Saving captures the capture area's drawing cache as a PNG, then waits for an
 * interstitial before opening the share screen.
 */
package com.beldarex.photo.carphotoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldarex.photo.carphotoeditor.R;
import com.beldarex.photo.carphotoeditor.Utility.AppHelper;
import com.beldarex.photo.carphotoeditor.Utils.BrightnessUtils;
import com.beldarex.photo.carphotoeditor.Utils.FilterUtils;
import com.beldarex.photo.carphotoeditor.Utils.ImageTouchListener;
import com.beldarex.photo.carphotoeditor.Utils.TextHolder;
import com.beldarex.photo.carphotoeditor.view.CollageView;
import com.beldarex.photo.carphotoeditor.view.RoundImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import adapter.FontAdapter;

public class EditingActivity extends Activity implements View.OnClickListener {
    /**
     * Uppercase hex of the current text-sticker color, with no "#"; textstick and the picker's
     * cancel button put "#" in front before parsing it.
     */
    private String colorHex;
    /**
     * Static, so it refers to the frame view of the last created instance; onCreate sets it and
     * shows AppHelper.bitmap in it.
     */
    public static ImageView frameImage;

    LinearLayout bottomLayout;
    private ImageView colorPicker;
    private SeekBar brightnessBar;
    private ImageView backButton, saveButton;
    private TextView effectsButton, stickerButton, galleryButton, textButton, abcStickerButton;
    private TextView selectButton, flipButton, brightnessButton;
    private CollageView photoView;
    private RelativeLayout captureLayout;
    /**
     * Unfiltered base that every GPU filter is applied to, so picking a second filter replaces the
     * first instead of stacking on it; only a flip or a new gallery pick changes it.
     */
    private Bitmap sourceBitmap;
    /**
     * Hand-off from FilterTask's background step to onPostExecute; null means there is nothing new
     * to show.
     */
    private Bitmap filteredBitmap;
    RecyclerView frameRecycler;
    /**
     * Flipped in step with sourceBitmap on each flip press and reset to the shown photo on a new
     * gallery pick.
     */
    private Bitmap mirroredBitmap;
    private RecyclerView stickerRecycler;
    private LinearLayout imagesLayout;
    private Dialog textDialog;

    //sticker
    private TextSticker textSticker;
    private ArrayList<TextHolder> fontItems;
    private FontAdapter fontAdapter;
    private RecyclerView textColorRecycler;
    private Bitmap fontPreviewBitmap;
    private EditText textInput;
    private Typeface typeface;
    private StickerView stickerView;
    private HorizontalScrollView effectsScroll;
    private InterstitialAd interstitialAd;

    /**
     * Parallel to filterImageIds, with 18 ids each: entry i of both labels and pictures thumbnail
     * i, and i is also the index FilterTask reads from filterList, so all three must keep the same
     * order.
     */
    private int[] filterNameIds = new int[]{R.string.text_filter_normal, R.string.text_filter_in1977, R.string.text_filter_amaro, R.string.text_filter_brannan, R.string.text_filter_early_bird, R.string.text_filter_hefe, R.string.text_filter_hudson, R.string.text_filter_inkwell, R.string.text_filter_lomofi, R.string.text_filter_lord_kelvin, R.string.text_filter_nashville, R.string.text_filter_rise, R.string.text_filter_sierra, R.string.text_filter_sutro, R.string.text_filter_toaster, R.string.text_filter_valencia, R.string.text_filter_walden, R.string.text_filter_xproii};
    /**
     * Empty until setupFilters runs, which only the effects button triggers.
     */
    private FilterUtils.FilterList filterList = new FilterUtils.FilterList();
    /**
     * The last filter applyGpuFilter actually ran; a new request is compared with it by class.
     */
    private GPUImageFilter gpuFilter;
    private int[] filterImageIds = new int[]{R.drawable.filter_normal, R.drawable.filter_in1977, R.drawable.filter_amaro, R.drawable.filter_brannan, R.drawable.filter_early_bird, R.drawable.filter_hefe, R.drawable.filter_hudson, R.drawable.filter_inkwell, R.drawable.filter_lomofi, R.drawable.filter_lord_kelvin, R.drawable.filter_nashville, R.drawable.filter_rise, R.drawable.filter_sierra, R.drawable.filter_sutro, R.drawable.filter_toaster, R.drawable.filter_valencia, R.drawable.filter_walden, R.drawable.filter_xproii};
    /**
     * Filled by populateFilters in thumbnail order, so mark i belongs to thumbnail i.
     */
    private List<ImageView> filterSelectMarks = new ArrayList<>();
    /**
     * Shared by the save flow and the filter flow; each creates a new dialog and overwrites this
     * reference.
     */
    ProgressDialog progressDialog;

    /**
     * Integer.toHexString prints the ARGB int with no leading zeros. For example, 0xFFF44336 gives
     * "fff44336", which is stored as "FFF44336" and parses back through "#FFF44336" to the same
     * color.
     */
    private void setHexColor(int color) {
        colorHex = Integer.toHexString(color);
        colorHex = colorHex.toUpperCase();
    }

    /**
     * Captures captureLayout, which holds the photo, the frame and the stickers, as drawn. It
     * writes the capture to Pictures/<app name>, asks the media scanner to index the file, then
     * moves to the share screen once the interstitial closes or fails to load. A failed write stops
     * there.
     */
    private void saveAndShare() {
        // Inverts whatever the lock state is rather than setting a fixed value, the same toggle
        // the capture layout's touch listener performs.
        stickerView.setLocked(!stickerView.isLocked());
        captureLayout.setDrawingCacheEnabled(true);
        // The cache holds captureLayout as currently drawn, so the frame, the stickers and any
        // brightness color filter on photoView all end up in the saved image.
        Bitmap croppedBitmap = captureLayout.getDrawingCache();
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root, getResources().getString(R.string.app_name));
        myDir.mkdirs();
        // The millisecond timestamp gives each save its own name, so the delete branch below only
        // matters if a file with that exact name already exists.
        String fileName = "Frame" + System.currentTimeMillis() + ".png";
        File file = new File(myDir, fileName);
        // Stored in AppHelper so that the scan intent below, and any later screen reading
        // AppHelper, gets the path of this save.
        AppHelper.imagePath = file.getPath();
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            //Compress The image
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
            out.close();
            captureLayout.setDrawingCacheEnabled(false);
        }  catch (Exception e) {
            e.printStackTrace();
            // Any exception while creating or writing the file ends the method before the scan,
            // the dialog and the ad, so the share screen is not opened.
            return;
        }
        // Broadcasting the file uri asks the media scanner to add the new PNG to the device's
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(AppHelper.imagePath)));
        sendBroadcast(intent);
        // The dialog stays up while the interstitial loads; onAdLoaded or onAdFailedToLoad
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loding....");
        progressDialog.show();
        interstitialAd = new InterstitialAd(EditingActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.google_interestial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The closed path and the failed-to-load path both open SocialSharActivity and finish this
        // screen, so the user reaches sharing whether or not an ad is shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i1 = new Intent(EditingActivity.this, SocialSharActivity.class);
                startActivity(i1);
                finish();

                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                progressDialog.dismiss();

                Intent i1 = new Intent(EditingActivity.this, SocialSharActivity.class);
                startActivity(i1);
                finish();
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                progressDialog.dismiss();
                // Shown only once loading has finished; closing it fires onAdClosed, which moves
                // on to sharing.
                interstitialAd.show();
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    //dismiss dialog
    private void hideProgress() {
        // Checked because the reference may still be null or point at a dialog that is already
        // gone; FilterTask's onPostExecute calls this after every filter run.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Type 1 negates y for an upside-down flip, type 2 negates x for a left-right mirror, and any
     * other type returns null. createBitmap places the scaled pixels into a new bitmap of the same
     * size, with filtering on. For example, a 400x300 source with type 2 gives a new 400x300
     * bitmap whose left column was the source's right column.
     */
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Matrix matrix = new Matrix();
        switch (type) {
            case 1:
                matrix.preScale(1.0f, -1.0f);
                break;
            case 2:
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return null;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Reads the "_data" column of the first matching row. Returns null when the query gives no
     * cursor, no rows or no such column, and the cursor is closed on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // Only the "_data" column, which holds a file path, is requested.
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column = cursor.getColumnIndex("_data");
            path = column < 0 ? null : cursor.getString(column);
            return path;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Turns a picked-image uri into a file path for BitmapFactory.decodeFile, or returns null when
     * no path can be found.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String TAG = "URI";
        Log.i(TAG, uri + "");
        // A documents-provider uri ends in an encoded id such as "image%3A42". Splitting on "%3A",
        // the URL encoding of ":", gives type "image" and id "42", which is then looked up as
        // _id=42 in the MediaStore images table.
        if (isKitKat && (uri + "").contains("media.documents")) {
            String[] ary = (uri + "").split("/");
            String[] idParts = ary[ary.length - 1].split("%3A");
            String type = idParts[0];
            // only image documents are resolved to a content uri
            Uri contentUri = null;
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            selection = "_id=?";
            selectionArgs = new String[]{idParts[1]};
            return getDataColumn(context, contentUri, selection, selectionArgs);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, selection, selectionArgs);
        } else {
            // A file uri already carries the path itself.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        // Any other scheme, for example http, gets null here.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the layout's banner view; onCreate calls it once.
     */
    private void loadAd() {
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
    }

    /**
     * Appends 24 entries in this order. FilterTask reads entry i for thumbnail i, so thumbnail 2
     * reads "Amaro", and entry 0 is never read because FilterTask handles index 0 itself. Only the
     * first 18 entries have thumbnails. Each effects press calls this again and appends more, and
     * indexes 0 to 23 keep the same meaning.
     */
    private void setupFilters() {
        this.filterList.add("default", FilterUtils.FilterType.I_1977);
        this.filterList.add("1977", FilterUtils.FilterType.I_1977);
        this.filterList.add("Amaro", FilterUtils.FilterType.I_AMARO);
        this.filterList.add("Brannan", FilterUtils.FilterType.I_BRANNAN);
        this.filterList.add("Earlybird", FilterUtils.FilterType.I_EARLYBIRD);
        this.filterList.add("Hefe", FilterUtils.FilterType.I_HEFE);
        this.filterList.add("Hudson", FilterUtils.FilterType.I_HUDSON);
        this.filterList.add("Inkwell", FilterUtils.FilterType.I_INKWELL);
        this.filterList.add("Lomo", FilterUtils.FilterType.I_LOMO);
        this.filterList.add("LordKelvin", FilterUtils.FilterType.I_LORDKELVIN);
        this.filterList.add("Nashville", FilterUtils.FilterType.I_NASHVILLE);
        this.filterList.add("Rise", FilterUtils.FilterType.I_RISE);
        this.filterList.add("Sierra", FilterUtils.FilterType.I_SIERRA);
        this.filterList.add("sutro", FilterUtils.FilterType.I_SUTRO);
        this.filterList.add("Toaster", FilterUtils.FilterType.I_TOASTER);
        this.filterList.add("Valencia", FilterUtils.FilterType.I_VALENCIA);
        this.filterList.add("Walden", FilterUtils.FilterType.I_WALDEN);
        this.filterList.add("Xproll", FilterUtils.FilterType.I_XPROII);
        this.filterList.add("Contrast", FilterUtils.FilterType.CONTRAST);
        this.filterList.add("Brightness", FilterUtils.FilterType.BRIGHTNESS);
        this.filterList.add("Sepia", FilterUtils.FilterType.SEPIA);
        this.filterList.add("Vignette", FilterUtils.FilterType.VIGNETTE);
        this.filterList.add("ToneCurve", FilterUtils.FilterType.TONE_CURVE);
        this.filterList.add("Lookup (Amatorka)", FilterUtils.FilterType.LOOKUP_AMATORKA);
    }

    /**
     * Builds the filter thumbnail strip from filterImageIds and filterNameIds; onCreate calls it
     * once.
     */
    private void populateFilters() {
        this.imagesLayout = findViewById(R.id.images_layout);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.imagesLayout.removeAllViews();
        // One item per thumbnail id, so the strip has 18 items and positions 0 to 17.
        for (int i = 0; i < this.filterImageIds.length; i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.new_item_image, null);
            RoundImageView thumbnail = item.findViewById(R.id.image_iv);
            TextView description = item.findViewById(R.id.image_tv);
            this.filterSelectMarks.add(item.findViewById(R.id.filter_select));
            thumbnail.setImageDrawable(getResources().getDrawable(this.filterImageIds[i]));
            description.setText(getResources().getString(this.filterNameIds[i]));
            // Each listener keeps its own index i, which becomes the FilterTask's filterIndex.
            item.setOnClickListener(new FilterClickListener(i));
            this.imagesLayout.addView(item);
        }
    }

    /**
     * Request code 3 is the case that onActivityResult handles.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
    }

    /**
     * onCreate uses this to size captureLayout as a square.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Touches outside the dialog do not close it while the filter runs.
     */
    private void showFilterProgress() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage("Applying Filter...");
        this.progressDialog.show();
    }

    /**
     * Runs on FilterTask's background thread. It first clears filteredBitmap, so a skipped filter
     * leaves nothing for onPostExecute to show. A filter runs only when none has run yet or its
     * class differs from the stored one; picking the same class twice in a row leaves the image as
     * it is. The filter always reads sourceBitmap, so the result replaces the earlier filter
     * rather than stacking on it.
     */
    private void applyGpuFilter(GPUImageFilter filter) {
        this.filteredBitmap = null;
        if (this.gpuFilter == null || (filter != null && !this.gpuFilter.getClass().equals(filter.getClass()))) {
            this.gpuFilter = filter;
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setImage(this.sourceBitmap);
            gpuImage.setFilter(this.gpuFilter);
            this.filteredBitmap = gpuImage.getBitmapWithFilterApplied();
        }
    }

    /**
     * Turns interaction on so the new sticker can be moved and scaled at once; textstick instead
     * turns it off after adding text.
     */
    public void addSticker(Drawable drawable) {
        stickerView.addSticker(new DrawableSticker(drawable), 16);
        stickerView.setInteractive(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the one used by openGallery.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // A uri that resolves to no readable path decodes to null, and the view then
                    // loads the uri itself.
                    Bitmap bitmap = BitmapFactory.decodeFile(getPathFromUri(this, data.getData()));
                    photoView.setImageBitmap(bitmap);
                    if (bitmap == null) {
                        photoView.setImageURI(data.getData());
                    }
                    // All three bitmaps restart from the new photo, so earlier flips and filters
                    // do not carry over and the next filter works on the new picture.
                    sourceBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                    filteredBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                    mirroredBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                    return;
                default:
                    return;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Each back press closes one open panel, in this order, and leaves the screen only when
        // none is open.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (brightnessBar.getVisibility() == View.VISIBLE) {
            brightnessBar.setVisibility(View.GONE);
        } else if (effectsScroll.getVisibility() == View.VISIBLE) {
            effectsScroll.setVisibility(View.GONE);
        } else if (frameRecycler.getVisibility() == View.VISIBLE){
            frameRecycler.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each tool button hides the other panels before acting, which keeps at most one panel
        // open.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                return;
            case R.id.iv_Gallary:
                openGallery();

                return;
            case R.id.ivEffeccts:
                bottomLayout.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                // Both branches show the panel, so the button always opens it and never toggles it
                // closed.
                if (effectsScroll.getVisibility() == View.GONE) {
                    effectsScroll.setVisibility(View.VISIBLE);
                } else {
                    effectsScroll.setVisibility(View.VISIBLE);
                }
                // Runs on every effects press; see setupFilters for how repeated calls leave the
                // indexes intact.
                setupFilters();
                return;
            case R.id.iv_Save:
                effectsScroll.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                // The open panels are hidden first; saveAndShare then captures the image and
                // leaves the screen.
                saveAndShare();

                return;
            case R.id.iv_Select:
                bottomLayout.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                // As with effects, both branches show the frame picker.
                if (frameRecycler.getVisibility() == View.GONE) {
                    frameRecycler.setVisibility(View.VISIBLE);
                } else {
                    frameRecycler.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.ivFlip:
                bottomLayout.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                // Reads the bitmap on screen, which may already be filtered, and shows its mirror.
                // sourceBitmap is flipped too, so a later filter comes out in the same orientation
                // as the screen. For example, after one filter and one flip, a second filter is
                // applied to the mirrored source.
                Bitmap filterbm = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                this.mirroredBitmap = flipBitmap(this.mirroredBitmap, 2);
                this.sourceBitmap = flipBitmap(this.sourceBitmap, 2);
                photoView.setImageBitmap(flipBitmap(filterbm, 2));
                // Points at the mirrored bitmap now shown; applyGpuFilter clears it again before
                // the next filter.
                this.filteredBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                return;
            case R.id.ivBraightness:
                bottomLayout.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                // Both branches show the bar, so this button only opens it.
                if (brightnessBar.getVisibility() == View.GONE) {
                    brightnessBar.setVisibility(View.VISIBLE);
                } else {
                    brightnessBar.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.ivText:
                brightnessBar.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                // The dialog collects the text; textstick then turns it into a sticker.
                showTextDialog(view);
                return;
            case R.id.ivSticker:
                // The sticker and letter-sticker buttons share one recycler; each press replaces
                // its adapter with the matching id array from AppHelper.
                StickerAdapter adapter = new StickerAdapter(this, AppHelper.stickerIds);
                stickerRecycler.setAdapter(adapter);
                stickerButton.setVisibility(View.VISIBLE);
                brightnessBar.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.iv_abcSticker:
                StickerAdapter adapter1 = new StickerAdapter(this, AppHelper.textStickerIds);
                stickerRecycler.setAdapter(adapter1);
                stickerButton.setVisibility(View.VISIBLE);
                brightnessBar.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_mainactivity);

        loadAd();
        captureLayout = findViewById(R.id.capture_Main);
        // Every touch event that reaches this listener toggles the sticker lock. It returns false,
        // so the event is not consumed.
        captureLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stickerView.setLocked
                        (!stickerView.isLocked());
                return false;
            }
        });
        stickerView = findViewById(R.id.sticker_view);
        {
            // Initialized before the listener and flags are set.
            stickerView.initialize();
            stickerView.setOnStickerOperationListener
                    (new StickerView.OnStickerOperationListener() {
                        @Override
                        public void onStickerDoubleTapped(Sticker sticker) {
                            Log.d(common.Constants.TAG, "onDoubleTapped: double tap will be with two click");
                        }

                        @Override
                        public void onStickerZoomFinished(Sticker sticker) {
                            Log.d(common.Constants.TAG, "onStickerZoomFinished");
                        }

                        @Override
                        public void onStickerClicked(Sticker sticker) {

                            // A clicked text sticker becomes the handled sticker and the view
                            // redraws; other sticker types are only logged.
                            if (sticker instanceof TextSticker) {
                                stickerView.setHandlingSticker
                                        (sticker);
                                stickerView.invalidate();

                            }
                            Log.d(common.Constants.TAG, "onStickerClicked");
                        }

                        @Override
                        public void onStickerDragFinished(Sticker sticker) {
                            Log.d(common.Constants.TAG, "onStickerDragFinished");
                        }

                        @Override
                        public void onStickerDeleted(Sticker sticker) {
                            Log.d(common.Constants.TAG, "onStickerDeleted");
                        }

                        @Override
                        public void onStickerAdded(Sticker sticker) {
                            Log.d(common.Constants.TAG, "onStickerAdded");
                        }

                        @Override
                        public void onStickerFlipped(Sticker sticker) {
                            Log.d(common.Constants.TAG, "onStickerFlipped");

                        }
                    }

                    );
            stickerView.setBackgroundColor
                    (Color.WHITE);
            // The sticker layer starts unlocked and interactive.
            stickerView.
                    setLocked(false);
            stickerView.
                    setInteractive(true);
        }

        galleryButton = findViewById(R.id.iv_Gallary);
        selectButton = findViewById(R.id.iv_Select);
        frameImage = findViewById(R.id.ivFrame);
        photoView = findViewById(R.id.main_collegePhtoo);
        effectsButton = findViewById(R.id.ivEffeccts);
        brightnessButton = findViewById(R.id.ivBraightness);
        flipButton = findViewById(R.id.ivFlip);
        textButton = findViewById(R.id.ivText);
        brightnessBar = findViewById(R.id.seekbar_bright);
        backButton = findViewById(R.id.ivBack);
        saveButton = findViewById(R.id.iv_Save);
        bottomLayout = findViewById(R.id.ll_bottomview);
        stickerRecycler = findViewById(R.id.recyleview_sticker);
        abcStickerButton = findViewById(R.id.iv_abcSticker);
        stickerButton = findViewById(R.id.ivSticker);
        effectsScroll = findViewById(R.id.scrollEffects);
        // Makes captureLayout a square as wide as the screen, for example 1080x1080 on a
        // 1080-pixel-wide display, and the saved PNG takes that size.
        captureLayout.getLayoutParams().height = getScreenWidth();
        captureLayout.getLayoutParams().width = getScreenWidth();
        frameImage.setImageBitmap(AppHelper.bitmap);
        // Both calls set photoView's image. setImageURI runs last, so what is shown is what the
        // view itself loads from AppHelper.imageUri.
        Bitmap bitmap = BitmapFactory.decodeFile(getPathFromUri(this, AppHelper.imageUri));
        photoView.setImageBitmap(bitmap);
        photoView.setImageURI(AppHelper.imageUri);
        // Touches on the photo go to ImageTouchListener.
        photoView.setOnTouchListener(new ImageTouchListener());
        frameRecycler = findViewById(R.id.frame_recycleview);
        // Returns false so touches on the frame are not consumed.
        frameImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayout.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(mLayoutManager1);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayout.HORIZONTAL, false);
        frameRecycler.setLayoutManager(mLayoutManager2);
        // The frame picker lists AppHelper.dpStickerIds and starts hidden.
        adapter.FrameAdapter frameAdapter = new adapter.FrameAdapter(this, AppHelper.dpStickerIds);
        frameRecycler.setAdapter(frameAdapter);
        frameRecycler.setVisibility(View.GONE);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessListener());
        // All three bitmaps start as the photo on screen; the casts expect its drawable to be a
        // BitmapDrawable.
        sourceBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        filteredBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        mirroredBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

        galleryButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        abcStickerButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        // The thumbnails exist from the start, but filterList stays empty until the effects button
        // runs setupFilters.
        populateFilters();
    }

    //stickerview adapter
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
        /**
         * Drawable resource ids; the constructor keeps the caller's array as it is.
         */
        int[] stickerIds;
        Context context;

        public StickerAdapter(Context context, int[] stickerIds) {
            this.stickerIds = stickerIds;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.stickerIds.length;
        }

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item1, viewGroup, false);
            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, final int position) {
            // Glide loads the resource id as a thumbnail; a click adds the same resource as a full
            // drawable through addSticker.
            Glide.with(context).load(stickerIds[position]).into(holder.imageView);


            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addSticker(getResources().getDrawable(stickerIds[position]));
                }
            });
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView imageView;

            public StickerViewHolder(@NonNull View itemView) {
                super(itemView);
                // This item-level handler does nothing; the click that adds a sticker is set on
                // imageView in onBindViewHolder.
                itemView.setOnClickListener(this);
                imageView = itemView.findViewById(R.id.imageView);
            }

            @Override
            public void onClick(View v) {
            }

        }

    }


    /**
     * Builds a new dialog on each call. It fills fontFiles and the font grid, and resets colorHex
     * to black, so each new text starts black unless the picker changes it. textstick later reads
     * the input, typeface and colorHex set here.
     */
    public void showTextDialog(View v) {
        textDialog = new Dialog(this);
        textDialog.setTitle("Enter Text");
        textDialog.setContentView(R.layout.text_dialog);
        textDialog.setCancelable(true);
        // Asset font names; changeFont indexes into this array by the grid position.
        fontFiles = new String[]{"Text.ttf", "Text2.ttf", "Text3.ttf", "Text4.ttf", "Text5.otf", "Text6.ttf", "Text7.ttf", "Text8.otf", "Text9.otf", "Text10.ttf", "Text11.ttf", "Text12.ttf", "Text13.ttf", "Text14.ttf", "Text15.ttf", "Text16.ttf", "Text17.otf", "Text18.ttf", "Text19.ttf"};
        String[] color = new String[]{"#000000", "#F44336", "#E91E63", "#9C27B0", "#2196F3", "#4CAF50", "#FFEB3B", "#FF5722", "#795548", "#ffffff", "#607D8B"};
        colorPicker = textDialog.findViewById(R.id.colorpic);
        textColorRecycler = textDialog.findViewById(R.id.custtxtrecycler);
        textInput = textDialog.findViewById(R.id.textstickeredit);
        // Roboto is the typeface until changeFont replaces it.
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        textInput.setTypeface(typeface);
        fontItems = new ArrayList<>();
        for (int index = 0; index < fontFiles.length; index++) {
            String fontFile = fontFiles[index];
            fontItems.add(new TextHolder(fontFile));
        }
        fontAdapter = new FontAdapter(fontItems, EditingActivity.this, fontPreviewBitmap, 0.0f);
        // Fonts are shown in a three-column vertical grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        textColorRecycler.setLayoutManager(manager);
        textColorRecycler.setAdapter(fontAdapter);
        int[] intcolor = new int[color.length];
        for (int i = 0; i < color.length; i++) {
            intcolor[i] = Color.parseColor(color[i]);
        }
        setHexColor(getResources().getColor(R.color.black));
        colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorpickerdialog.ColorPickerBuilder colorPickerBuilder = colorpickerdialog.ColorPickerBuilder.create(EditingActivity.this);
                colorPickerBuilder.setTitle("Choose Text Color");
                // The picker opens on white even though colorHex starts as black.
                colorPickerBuilder.setDefaultColor(Color.WHITE);
                colorPickerBuilder.setShape(colorpicker.ColorPickerConfig.Shape.CIRCLE);
                colorPickerBuilder.setDensity(12);
                colorPickerBuilder.setColorChangedListener(new colorpicker.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {

                    }
                });
                colorPickerBuilder.setPositiveButton("ok", new colorpickerdialog.ColorPickListener() {
                    @Override
                    public void onColorPicked(DialogInterface dialog, int pickedColor, Integer[] allColors) {
                        // OK applies the color to the input field and records it in colorHex,
                        // which textstick reads.
                        setTextColorValue(pickedColor);
                        setHexColor(pickedColor);

                    }
                });
                colorPickerBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        // Cancel keeps the previous color, in the input field as in colorHex.
                        setTextColorValue(Color.parseColor("#" + colorHex));
                    }
                });
                Dialog pickerDialog = colorPickerBuilder.build();
                pickerDialog.show();
            }
        });

        textDialog.show();
    }

    /**
     * Builds a text sticker from the dialog's input, typeface and colorHex, adds it to stickerView
     * and closes the dialog, so it relies on showTextDialog having run.
     */
    public void textstick(View v) {
        textSticker = new TextSticker(this);
        String text = textInput.getText().toString();
        // Empty input becomes "Text"; any other input gets a trailing newline.
        if (text.isEmpty()) {
            textSticker.setText("Text");
        } else {
            textSticker.setText(text + ("\n"));
        }
        textSticker.setTypeface(typeface);
        // colorHex is set only by showTextDialog and the color picker, so textstick depends on
        // showTextDialog having run first.
        textSticker.setTextColor(Color.parseColor("#" + colorHex));
        textSticker.resizeText();
        textSticker.resizeText();
        textSticker.setMaxTextSize(25.0f);
        stickerView.addSticker(textSticker);
        // Text stickers are added with interaction off, the opposite of addSticker.
        stickerView.setInteractive(false);
        stickerView.invalidate();
        textDialog.dismiss();
    }

    /**
     * Empty until showTextDialog fills it.
     */
    String[] fontFiles = new String[0];

    /**
     * Also replaces the typeface field that textstick uses for the next sticker.
     */
    public void changeFont(int index, TextView tv) {
        // The index refers to fontFiles, which showTextDialog fills. Before that dialog has
        // opened, fontFiles is empty and any index throws.
        typeface = Typeface.createFromAsset(getAssets(), fontFiles[index]);
        textInput.setTypeface(typeface);
    }

    /**
     * textInput exists only after showTextDialog, so calls before that do nothing.
     */
    public void setTextColorValue(int color) {
        if (textInput != null) {
            textInput.setTextColor(color);
        }
    }


    /**
     * Maps the seek bar to a color filter on photoView.
     */
    class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
        BrightnessListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each call replaces the previous color filter, so the look follows the current
            // progress only. It changes how the view draws, not sourceBitmap, so it survives
            // filters and flips and shows up in the saved capture.
            photoView.setColorFilter(BrightnessUtils.brightnessFilter(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
        }
    }

    /**
     * Holds one thumbnail's index and starts a new FilterTask for it on each tap.
     */
    public class FilterClickListener implements View.OnClickListener {
        int position;

        public FilterClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            new FilterTask(this.position).execute();
        }
    }

    /**
     * onPreExecute shows the dialog, doInBackground computes filteredBitmap off the main thread,
     * and onPostExecute updates the marks and the image on the main thread.
     */
    class FilterTask extends AsyncTask<Void, Void, Void> {
        int filterIndex = 0;

        private FilterTask(int index) {
            this.filterIndex = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            EditingActivity.this.showFilterProgress();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Index 0, the normal thumbnail, uses a plain GPUImageFilter. Other indexes read
            // filterList, which setupFilters must have filled first.
            if (this.filterIndex == 0) {
                EditingActivity.this.applyGpuFilter(new GPUImageFilter());
            } else {
                EditingActivity.this.applyGpuFilter(FilterUtils.createFilterForType(EditingActivity.this, EditingActivity.this.filterList.entries.get(this.filterIndex)));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Shows only the tapped thumbnail's mark and hides the others.
            for (int i = 0; i < EditingActivity.this.filterSelectMarks.size(); i++) {
                if (i == this.filterIndex) {
                    EditingActivity.this.filterSelectMarks.get(i).setVisibility(View.VISIBLE);
                } else {
                    EditingActivity.this.filterSelectMarks.get(i).setVisibility(View.INVISIBLE);
                }
            }
            // Null when applyGpuFilter skipped the filter, and the current image then stays on
            // screen.
            if (EditingActivity.this.filteredBitmap != null) {
                EditingActivity.this.photoView.setImageBitmap(EditingActivity.this.filteredBitmap);
            }
            // Cleared so a later run cannot show this bitmap again.
            EditingActivity.this.filteredBitmap = null;
            EditingActivity.this.hideProgress();
        }
    }
}
