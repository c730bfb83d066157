// Stand-in for AndroidX RecyclerView's GridLayoutManager, written from this app's calls: the span count and the
// orientation that the RecyclerView stand-in lays its items out by.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int spanCount;
    private int orientation = VERTICAL;

    public GridLayoutManager(Context context, int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
    }

    int getSpanCount() {
        return spanCount;
    }

    int getOrientation() {
        return orientation;
    }
}
