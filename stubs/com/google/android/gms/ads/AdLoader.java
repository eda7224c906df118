// Plain stand-in for Google Mobile Ads' AdLoader: no network; it loads one test ad on the main
// thread, hands it to the listener, then tells the ad listener that the load is done.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import g.d.b.a.a.l;

public final class AdLoader {
    public final NativeAd.OnNativeAdLoadedListener onLoaded;
    public final l adListener;
    public final NativeAdOptions options;

    public AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, l adListener, NativeAdOptions options) {
        this.onLoaded = onLoaded;
        this.adListener = adListener;
        this.options = options;
    }

    /**
     * Unlike the library's loadAd, which takes an AdRequest and fetches over the network, this one
     * takes no request and always posts the same fixed test ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            onLoaded.onNativeAdLoaded(new TestAd());
            adListener.a();
        });
    }

    static final class TestAd extends NativeAd {
        public String getHeadline() { return "Test ad"; }
        public String getBody() { return "A test ad from the ads stand-in"; }
        public String getAdvertiser() { return "Test advertiser"; }
        public Double getStarRating() { return 4.0; }
        public String getCallToAction() { return "Open"; }

        public Image getIcon() {
            return new Image() {
                public Drawable getDrawable() { return new ColorDrawable(Color.rgb(255, 152, 0)); }
            };
        }

        public MediaContent getMediaContent() {
            return () -> new ColorDrawable(Color.rgb(3, 169, 244));
        }
    }
}
