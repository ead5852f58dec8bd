// Stand-in for com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener (library not served):
// shrinks items the further they are from the middle of the carousel.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {
    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = (float) (2 * (2 * -Math.atan(Math.abs(itemPositionToCenterDiff) * 0.17f + 1.0) / Math.PI + 1));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
