/*
 * Inflates R.layout.item_native_ad and keeps seven of its views in final fields. The card is the
 * inflated root itself. The other views are found by id under it and handed to the constructor in
 * its parameter order.
 */
package app.video.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.obveren.videodownloader.R;

/**
 * A card-based native ad layout with a star rating and no media view. The root is a CardView, and
 * the NativeAdView is held separately in nativeAdView.
 */
@SuppressWarnings("all")
public final class CompactNativeAdBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final TextView headline;

    @NonNull
    public final AppCompatButton callToAction;

    @NonNull
    public final TextView body;

    /**
     * Holds the view passed as icon, which inflate looks up with R.id.icon.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatRatingBar rating;

    /**
     * The constructor does no lookup and stores what it receives, so a view that inflate cannot
     * find arrives here as null despite the annotations.
     */
    public CompactNativeAdBinding(@NonNull CardView rootView,
                                  @NonNull TextView headline, @NonNull AppCompatButton callToAction,
                                  @NonNull LinearLayout container, @NonNull TextView body,
                                  @NonNull AppCompatImageView icon, @NonNull NativeAdView adView,
                                  @NonNull AppCompatRatingBar rating) {
        this.card = rootView;
        this.headline = headline;
        this.callToAction = callToAction;
        this.body = body;
        this.image = icon;
        this.nativeAdView = adView;
        this.rating = rating;
    }

    public static CompactNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent rather than the new view, so the
        // cast and every findViewById below then run on parent.
        CardView root = (CardView) inflater.inflate(R.layout.item_native_ad, parent, attachToParent);
        // Argument order must follow the constructor. For example, R.id.icon fills the icon
        // parameter, which becomes the image field, and R.id.native_ad_view becomes nativeAdView.
        return new CompactNativeAdBinding(root, root.findViewById(R.id.headline), root.findViewById(R.id.call_to_action),
                root.findViewById(R.id.container), root.findViewById(R.id.body), root.findViewById(R.id.icon),
                root.findViewById(R.id.native_ad_view), root.findViewById(R.id.rating));
    }

}
