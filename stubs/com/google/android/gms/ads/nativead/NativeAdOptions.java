// Plain stand-in for Google Mobile Ads' NativeAdOptions.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public final boolean videoStartMuted;

    public NativeAdOptions(boolean videoStartMuted) {
        this.videoStartMuted = videoStartMuted;
    }
}
