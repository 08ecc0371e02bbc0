// Stand-in for androidx's RecyclerView (its repository is not reached here): setting an adapter
// creates and binds a view for every item and lays them out in one row, one column or a grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private LayoutManager layoutManager = new LinearLayoutManager(null, VERTICAL, false);

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Unlike androidx, which creates views during layout only for visible positions, this stub
     * creates and binds every item at once, always with viewType 0.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        int span = layoutManager.spanCount;
        setOrientation(span == 1 ? layoutManager.orientation : VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            if (span == 1) {
                addView(holder.itemView);
                continue;
            }
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            row.addView(holder.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation;
        int spanCount = 1;
    }
}
