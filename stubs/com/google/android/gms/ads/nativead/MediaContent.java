// Plain stand-in for Google Mobile Ads' MediaContent: an ad's main image.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
