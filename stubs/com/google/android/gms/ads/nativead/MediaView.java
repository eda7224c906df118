// Plain stand-in for Google Mobile Ads' MediaView: shows the media content's main image.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public final ImageView imageView;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows only the main image, while the library's MediaView can also play the content's video.
     */
    public void setMediaContent(MediaContent mediaContent) {
        imageView.setImageDrawable(mediaContent != null ? mediaContent.getMainImage() : null);
    }
}
