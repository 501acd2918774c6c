// Stand-in for Google Mobile Ads' banner AdView: the ads SDK is not served here and there is no
// ad network, so the banner is a blank area that accepts a request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * The SDK's AdView reads its ad size and unit id from these layout attributes; this stub
     * ignores them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
