// Stand-in for the ad service's banner view, which is not served here. It fetches no ad: a banner
// that was asked to load says so plainly.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /**
     * Ignores the request and only sets text; the library's AdView fetches a real ad.
     */
    public void loadAd(AdRequest request) {
        setText("Ad banner");
    }
}
