/*
 * Holds the views of a native ad block with a headline, body, call-to-action button, icon in a
 * card, media view and the enclosing NativeAdView. bind takes an existing view instead of
 * inflating, and MainBinding.inflate uses it for its nested ad area.
 */
package app.video.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obveren.videodownloader.R;

@SuppressWarnings("all")
public final class NativeAdBinding {
    @NonNull
    public final TextView headline;

    @NonNull
    public final AppCompatButton callToAction;

    @NonNull
    public final TextView body;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final CardView iconContainer;

    @NonNull
    public final MediaView mediaImage;

    @NonNull
    public final NativeAdView nativeAdView;

    /**
     * bind passes the same NativeAdView as both rootView and adView, and it is kept in
     * nativeAdView.
     */
    public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView headline,
                           @NonNull AppCompatButton callToAction, @NonNull TextView body,
                           @NonNull AppCompatImageView icon, @NonNull CardView card,
                           @NonNull MediaView media, @NonNull NativeAdView adView) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.body = body;
        this.icon = icon;
        this.iconContainer = card;
        this.mediaImage = media;
        this.nativeAdView = adView;
    }

    public static NativeAdBinding bind(View root) {
        // The given view must itself be a NativeAdView, or this cast throws ClassCastException.
        NativeAdView adView = (NativeAdView) root;
        // Children are found by id under that view. For example, R.id.icon_container becomes
        // iconContainer and R.id.media_image becomes mediaImage.
        return new NativeAdBinding(adView, root.findViewById(R.id.headline), root.findViewById(R.id.call_to_action),
                root.findViewById(R.id.body), root.findViewById(R.id.icon), root.findViewById(R.id.icon_container),
                root.findViewById(R.id.media_image), adView);
    }

}
