/*
 * Shows downloadable video variants, one row per item, with size, quality, format and controls
 * that depend on download status. Lists given to submitList are sorted by size before ListAdapter
 * diffs them with DownloadVideo.DIFF_CALLBACK. Download and play taps go to the hosting activity
 * through a weak reference, so rows hold no strong reference to it.
 */
package app.download.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.model.DownloadVideo
import app.downloader.core.DownloadStatus
import app.util.formattedSize
import app.video.binding.ItemDownloadVideoBinding
import com.obveren.videodownloader.R
import com.obveren.videodownloader.ui.activities.DownloadVideoActivity
import java.lang.ref.WeakReference

class DownloadVideoAdapter(activity: DownloadVideoActivity) :
    ListAdapter<DownloadVideo, DownloadVideoAdapter.DownloadViewHolder>(
        DownloadVideo.DIFF_CALLBACK
    ) {
    lateinit var binding: ItemDownloadVideoBinding
    /**
     * Once the activity has been collected, get() returns null and taps on the buttons do nothing.
     */
    val activityRef = WeakReference(activity)

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.apply {
            size.text = item.size.formattedSize
            quality.text = item.quality
            quality.visibility =
                if (item.quality.isNotEmpty()) View.VISIBLE else View.GONE
            format.text = item.format
            // Progress is shown only while QUEUED or DOWNLOADING; the FAILED branch below can show
            // it again.
            progress.visibility =
                if (item.status == DownloadStatus.QUEUED ||
                    item.status == DownloadStatus.DOWNLOADING
                )
                    View.VISIBLE else View.GONE
            progress.text = root.context.getString(R.string.progress, item.progress)
            // Each visibility is set on every bind because holders are reused; download shows for
            // NONE and FAILED so a failed item can be retried.
            buttonDownload.visibility =
                if (item.status == DownloadStatus.NONE || item.status == DownloadStatus.FAILED)
                    View.VISIBLE else View.GONE
            buttonPlay.visibility =
                if (item.status == DownloadStatus.COMPLETED)
                    View.VISIBLE else View.GONE

            // Runs after the general progress rule and overrides it, so a FAILED row shows the
            // failed text in place of a percentage.
            if (item.status == DownloadStatus.FAILED) {
                progress.visibility = View.VISIBLE
                progress.setText(R.string.failed)
            }

            // The lambdas capture this bind's item, replacing listeners left from an item the
            // holder showed earlier.
            buttonDownload.setOnClickListener { activityRef.get()?.downloadVideo(item) }
            buttonPlay.setOnClickListener { activityRef.get()?.playVideo(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        binding = ItemDownloadVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return DownloadViewHolder(binding)
    }

    override fun submitList(list: List<DownloadVideo>?) {
        // Sizes 30, 10, 20 arrive in the adapter as 10, 20, 30; a null list stays null and clears
        // the adapter.
        val sortedList = list?.sortedWith(SizeComparator())
        super.submitList(sortedList)
    }

    /**
     * Orders by size, smallest first; equal sizes compare as 0 and sortedWith is stable, so they
     * keep their input order.
     */
    class SizeComparator : Comparator<DownloadVideo> {
        override fun compare(o1: DownloadVideo, o2: DownloadVideo): Int {
            return compareValues(o1.size, o2.size)
        }
    }


    inner class DownloadViewHolder(val binding: ItemDownloadVideoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
