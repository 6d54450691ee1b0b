// Stand-in for the discrete-scrollview library, which no registry serves.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum DSVOrientation {
    /**
     * Only HORIZONTAL; the real DSVOrientation also has VERTICAL.
     */
    HORIZONTAL(RecyclerView.HORIZONTAL);

    public final int value;

    DSVOrientation(int value) {
        this.value = value;
    }
}
