package app.video.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A card-based native ad layout with a star rating and no media view. The root is a CardView, and
 * the NativeAdView is held separately in adView.
 */
@SuppressWarnings("all")
public final class CompactNativeAdBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView headline;

    @NonNull
    public final AppCompatButton callToAction;

    @NonNull
    public final TextView body;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final AppCompatRatingBar rating;

    /**
     * container is taken by the constructor but not stored, so it cannot be reached through this
     * binding.
     */
    public CompactNativeAdBinding(@NonNull CardView rootView,
                                  @NonNull TextView headline, @NonNull AppCompatButton callToAction,
                                  @NonNull LinearLayout container, @NonNull TextView body,
                                  @NonNull AppCompatImageView icon, @NonNull NativeAdView adView,
                                  @NonNull AppCompatRatingBar rating) {
        this.rootView = rootView;
        this.headline = headline;
        this.callToAction = callToAction;
        this.body = body;
        this.icon = icon;
        this.adView = adView;
        this.rating = rating;
    }

}
