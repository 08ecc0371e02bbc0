// Stand-in for androidx's GridLayoutManager: lays a RecyclerView's items in spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // A span below 1 is kept here; androidx throws.
        this.spanCount = spanCount;
    }
}
