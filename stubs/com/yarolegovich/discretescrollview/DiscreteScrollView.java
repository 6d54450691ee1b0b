// Stand-in for the discrete-scrollview library, which no registry serves: a RecyclerView that
// pages one item at a time.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    /** Told each time the current item changes. */
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ScaleTransformer transformer;
    private int currentItem;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(DSVOrientation.HORIZONTAL);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        // Uses a plain LinearLayoutManager with a PagerSnapHelper, where the real view runs its
        // own layout manager.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation.value, false));
    }

    /**
     * Takes only ScaleTransformer; the real method accepts any DiscreteScrollItemTransformer.
     */
    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Jumps to the item at position. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        changeCurrentItem(position);
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        onItemChangedListeners.add(listener);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        for (int i = 0; transformer != null && i < getChildCount(); i++) {
            View item = getChildAt(i);
            transformer.transformItem(item, (item.getLeft() + item.getWidth() / 2f - getWidth() / 2f) / item.getWidth());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View snapped = state == SCROLL_STATE_IDLE ? snapHelper.findSnapView(getLayoutManager()) : null;
        if (snapped != null) changeCurrentItem(getChildAdapterPosition(snapped));
    }

    private void changeCurrentItem(int position) {
        if (position == currentItem) return;
        currentItem = position;
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(findViewHolderForAdapterPosition(position), position);
        }
    }

    public interface OnItemChangedListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position);
    }
}
