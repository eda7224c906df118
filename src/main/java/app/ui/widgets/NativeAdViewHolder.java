/*
 * Holds one compact native ad card for a RecyclerView, caching its child views and registering
 * them with the NativeAdView once, at construction.
 */
package app.ui.widgets;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.video.binding.CompactNativeAdBinding;

/**
 * View holder for a native video tile.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public final NativeAdView adView;
    public final ImageView iconView;
    public final TextView headlineView;
    public final TextView bodyView;
    public final RatingBar ratingBar;
    public final Button ctaButton;

    public NativeAdViewHolder(CompactNativeAdBinding binding) {
        // The card root, not the ad view, becomes the item view.
        super(binding.card);
        adView = binding.nativeAdView;
        iconView = binding.image;
        headlineView = binding.headline;
        bodyView = binding.body;
        ratingBar = binding.rating;
        ctaButton = binding.callToAction;

        // Registration tells the ads SDK which view shows each asset, so it can handle clicks on
        // them.
        adView.setIconView(iconView);
        adView.setStarRatingView(ratingBar);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(ctaButton);
    }

}
