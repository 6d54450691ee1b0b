// Stand-in for the discrete-scrollview library's scale transformer, which no registry serves.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Scales an item by its distance from the centre, in item widths: minScale + maxMinDiff at the
 * centre, minScale from one item away.
 */
public class ScaleTransformer {
    /**
     * Public fields here; the real class is configured through its Builder.
     */
    public float minScale = 0.8f;
    public float maxMinDiff = 0.2f;

    public void transformItem(View item, float position) {
        float scale = minScale + maxMinDiff * (1 - Math.min(1, Math.abs(position)));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
