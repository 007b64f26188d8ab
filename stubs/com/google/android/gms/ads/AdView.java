// Stand-in for Google Mobile Ads (play-services-ads, an ad service not reached here): a banner
// view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
