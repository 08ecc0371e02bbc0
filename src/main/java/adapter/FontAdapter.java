/*
 * Backs a list of font samples, where each row is a plain TextView reading "Abc" drawn in one
 * asset font. A tap passes the row's position and that same TextView to the editor's changeFont.
 * Rows are built in code rather than inflated, so each holder's view is the sample itself, and
 * TextHolder supplies the asset file names.
 */
package adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.photo.carphotoeditor.Activity.EditingActivity;
import com.beldarex.photo.carphotoeditor.Utils.TextHolder;

import java.util.ArrayList;

/**
 * One sample text a font; a tap hands the font's position to EditingActivity.changeFont.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    /**
     * Font asset names indexed by adapter position; the list is held by reference, so its current
     * size is the item count.
     */
    private ArrayList<TextHolder> fonts;
    private EditingActivity activity;

    public FontAdapter(ArrayList<TextHolder> fonts, EditingActivity activity, Bitmap bitmap, float size) {
        this.fonts = fonts;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(activity);
        sample.setText("Abc");
        sample.setTextSize(20);
        sample.setPadding(16, 16, 16, 16);
        return new FontHolder(sample);
    }

    @Override
    public void onBindViewHolder(final FontHolder holder, final int position) {
        // The typeface is loaded from assets on every bind, so a recycled row always shows the
        // font of its new position.
        holder.sample.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts.get(position).getFontName()));
        holder.sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and changeFont receives it together with the
                // tapped sample view.
                activity.changeFont(position, holder.sample);
            }
        });
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        TextView sample;

        FontHolder(TextView sample) {
            super(sample);
            this.sample = sample;
        }
    }
}
