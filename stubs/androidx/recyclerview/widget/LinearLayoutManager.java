// Stand-in for androidx's LinearLayoutManager: lays a RecyclerView's items in one row or column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; androidx then lays items from the end.
        this.orientation = orientation;
    }
}
