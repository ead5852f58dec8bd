// Stand-in for com.azoft.carousellayoutmanager.CenterScrollListener (library not served): when a
// scroll stops, LinearSnapHelper's distance brings the nearest item to the middle.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof CarouselLayoutManager)) return;
        View center = snapHelper.findSnapView(layoutManager);
        if (center == null) return;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, center);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }
}
