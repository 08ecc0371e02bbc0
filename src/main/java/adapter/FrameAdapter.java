/*
 * Lists frame drawables as Glide-loaded thumbnails in rows inflated from recycler_view_item1. A
 * tap puts the tapped frame's drawable into the static EditingActivity.frameImage view, so that
 * field must hold a view before any row is tapped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.photo.carphotoeditor.Activity.EditingActivity;
import com.beldarex.photo.carphotoeditor.R;
import com.bumptech.glide.Glide;

/**
 * One thumbnail a frame; a tap shows that frame over the photo.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    private Context context;
    /**
     * Drawable resource ids, one per row: the array's length is the item count and its order is
     * the row order.
     */
    private int[] frameIds;

    public FrameAdapter(Context context, int[] frameIds) {
        this.context = context;
        this.frameIds = frameIds;
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(context).inflate(R.layout.recycler_view_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, final int position) {
        Glide.with(context).load(frameIds[position]).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the full drawable by id, not Glide's thumbnail, on whichever view the
                // static field holds at tap time.
                EditingActivity.frameImage.setImageResource(frameIds[position]);
            }
        });
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        FrameHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
