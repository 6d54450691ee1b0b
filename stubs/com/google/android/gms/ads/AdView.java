// Stand-in for the ads library's banner, which no registry serves: once loaded it shows a placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.AdRequestParams;
import unnamed.AdsSdk;
import unnamed.InterstitialLoadCallback;
import unnamed.LoadError;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the ad unit that the layout gives as the view's tag. */
    public void loadAd(AdRequestParams request) {
        // Reads the ad unit from the view's tag; the real AdView takes it from its adUnitId
        // attribute.
        AdsSdk.load(getContext(), (String) getTag(), new InterstitialLoadCallback() {
            @Override
            public void onLoaded(Object ad) {
                fill();
            }

            @Override
            public void onFailed(LoadError error) {
            }
        }, this);
    }

    public void fill() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFD54F);
    }
}
