// Stand-in for com.azoft.carousellayoutmanager.CarouselLayoutManager (the carousel library is not
// served): a LinearLayoutManager whose side padding lets every item, the first and the last too,
// sit in the middle; LinearSnapHelper finds the centre item.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures the first child, or a probe view for position 0 before any layout, to get one item's
 * size along the scroll axis, then pads each side by half the space left over so the first and
 * last items can reach the middle. After every layout and scroll, it hands each child's distance
 * from the middle, in item widths, to the post-layout listener. It notifies the centre listeners
 * only when the snap helper's view changes to a new adapter position.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private PostLayoutListener postLayoutListener;
    private int itemSize;
    private int centerItemPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.remove(listener);
    }

    /** The adapter position of the item nearest the middle, or NO_POSITION before the first layout. */
    public int getCenterItemPosition() {
        return centerItemPosition;
    }

    /** Lays the item out in the middle. */
    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() > 0) {
            itemSize = size(getChildAt(0));
        } else if (state.getItemCount() > 0) {
            View probe = recycler.getViewForPosition(0);
            measureChildWithMargins(probe, 0, 0);
            itemSize = size(probe);
            recycler.recycleView(probe);
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        afterMove();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        afterMove();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        afterMove();
        return scrolled;
    }

    // Items scroll through the padding, so it is not clipped.
    @Override
    public boolean getClipToPadding() {
        return false;
    }

    @Override
    public int getPaddingLeft() {
        return getOrientation() == HORIZONTAL ? sidePadding(getWidth()) : super.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return getOrientation() == HORIZONTAL ? sidePadding(getWidth()) : super.getPaddingRight();
    }

    @Override
    public int getPaddingTop() {
        return getOrientation() == VERTICAL ? sidePadding(getHeight()) : super.getPaddingTop();
    }

    @Override
    public int getPaddingBottom() {
        return getOrientation() == VERTICAL ? sidePadding(getHeight()) : super.getPaddingBottom();
    }

    private int sidePadding(int total) {
        return itemSize > 0 ? Math.max(0, (total - itemSize) / 2) : 0;
    }

    private int size(View child) {
        return getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
    }

    private void afterMove() {
        int middle = (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) / 2;
        if (postLayoutListener != null && itemSize > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childMiddle = getOrientation() == HORIZONTAL
                        ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                        : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
                postLayoutListener.transformChild(child, (childMiddle - middle) / (float) itemSize, getOrientation());
            }
        }
        View center = getChildCount() > 0 ? snapHelper.findSnapView(this) : null;
        if (center == null) return;
        int position = getPosition(center);
        if (position != centerItemPosition) {
            centerItemPosition = position;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(selectionListeners)) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    /** Distance from the middle, in items, handed to the listener for each child after every layout and scroll. */
    public abstract static class PostLayoutListener {
        public abstract void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }
}
