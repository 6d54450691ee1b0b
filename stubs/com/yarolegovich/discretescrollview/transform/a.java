// Stand-in for the discrete-scrollview library's scale transformer, which no registry serves.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Scales an item by its distance from the centre, in item widths: c + d at the centre, c from one
 * item away.
 */
public class a {
    public float c = 0.8f;
    public float d = 0.2f;

    public void transformItem(View item, float position) {
        float scale = c + d * (1 - Math.min(1, Math.abs(position)));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
