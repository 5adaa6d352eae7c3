/* Stand-in for Google Mobile Ads' NativeExpressAdView (see BaseAdView). */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
