/*
 * Binds one RecyclerView list that mixes Video entries with native ads. getItemViewType maps Video
 * items to type 0 and every other item to type 1, onCreateViewHolder inflates a video row or a
 * compact ad layout from that type, and onBindViewHolder then casts by holder class, so any
 * non-Video item must be a NativeAd. Video rows load their thumbnail with Glide and attach click
 * listeners built from the holder and the video. VideoViewHolder exposes its adapter, and with it
 * clickListener, to code that is given the holder.
 */
package app.download.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.widgets.ItemResultCallback
import app.ui.widgets.NativeAdViewHolder
import app.util.formattedDuration
import app.util.formattedSize
import app.download.videodb.Video
import app.video.binding.CompactNativeAdBinding
import app.video.binding.ItemVideoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.obveren.videodownloader.R

class MixedItemAdapter(@JvmField val clickListener: ItemResultCallback) :
    ListAdapter<Any, RecyclerView.ViewHolder>(Video.DIFF_CALLBACK) {

    /**
     * Only the values 0 and 1 are produced, and onCreateViewHolder treats anything other than 0 as
     * an ad.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is Video) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val video = getItem(position) as Video

            holder.binding.apply {
                // The thumbnail fades in over 300 ms when it replaces the placeholder.
                val transitionOptions =
                    DrawableTransitionOptions.withCrossFade(300)

                Glide.with(root.context)
                    .asDrawable()
                    .load(video.uri)
                    .placeholder(R.drawable.video_placeholder)
                    .transition(transitionOptions)
                    .into(image)

                name.text = video.name
                // A duration of 0 or less hides the label; the value is divided by 1000 before
                // formatting, so 125000 becomes 125.
                duration.visibility = if (video.duration > 0) View.VISIBLE else View.GONE
                duration.text = (video.duration / 1000).toLong().formattedDuration
                size.text = video.size.formattedSize

                // New listeners are built on every bind, so a recycled holder never keeps the
                // video of its previous position.
                moreOptions.setOnClickListener(
                    VideoOptionsClickListener(
                        holder.binding,
                        holder,
                        video
                    )
                )
                root.setOnClickListener(ItemActionClickListener(holder, video))
            }
        } else if (holder is NativeAdViewHolder) {
            val nativeAd = getItem(position) as NativeAd

            holder.headlineView.text = nativeAd.headline
            // The advertiser name stands in when the ad has no body text.
            holder.bodyView.text = nativeAd.body ?: nativeAd.advertiser

            // Without an icon, the media content's main image is shown instead
            val image = nativeAd.icon
            val drawable = if (image == null) nativeAd.mediaContent?.mainImage
            else nativeAd.icon?.drawable

            if (drawable != null) holder.iconView.setImageDrawable(drawable)

            // A missing star rating is written as 0 and the bar is hidden.
            holder.ratingBar.rating = nativeAd.starRating?.toFloat() ?: 0f
            holder.ratingBar.visibility = if (nativeAd.starRating != null) View.VISIBLE else View.GONE

            holder.ctaButton.text = nativeAd.callToAction

            val cta = nativeAd.callToAction
            // A null or empty call to action hides the button.
            holder.ctaButton.visibility = if (cta.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Called last, after the headline, body, icon, rating and button are filled in.
            holder.adView.setNativeAd(nativeAd)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = ItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return VideoViewHolder(binding)
        }

        // Every view type other than 0 gets the compact ad layout.
        val binding = CompactNativeAdBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return NativeAdViewHolder(binding)
    }

    inner class VideoViewHolder(val binding: ItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposed as a plain field so Java code holding the holder can reach the adapter.
         */
        @JvmField
        val adapter = this@MixedItemAdapter
    }
}
