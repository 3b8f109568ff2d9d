// Stand-in for AdMob's banner view: an empty frame, so it takes no room; no ad is ever requested
// or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Only the inflation constructor exists here; AdMob's AdView also has a Context-only
     * constructor for creating it in code.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
