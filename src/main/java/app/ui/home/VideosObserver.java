/*
 * Observes the app's native ad LiveData for one video list and, when an ad arrives, submits a copy
 * of that list to the fragment's adapter with the ad inserted at index 3. The fragment replaces
 * this observer each time its video list changes, so the stored list is always the latest.
 */
package app.ui.home;

import java.util.List;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.nativead.NativeAd;

import app.download.adapter.MixedItemAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideosObserver<T> implements Observer {
    public final OfflineLibraryFragment owner;
    public final List videos;

    public VideosObserver(OfflineLibraryFragment offlineLibraryFragment, List list) {
        this.owner = offlineLibraryFragment;
        this.videos = list;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        NativeAd nativeAd = (NativeAd) value;
        if (nativeAd != null) {
            // A mutable copy, so the stored list is never changed and a later ad is inserted into
            // a fresh copy.
            List<Object> list = CollectionsKt.toMutableList((Iterable<Object>) this.videos);
            // A null ad or a list of fewer than three videos changes nothing. With five videos,
            // indexes 0 to 2 stay videos, the ad takes index 3, and the last two videos move to 4
            // and 5.
            if (list.size() >= 3) {
                list.add(3, nativeAd);
                MixedItemAdapter videosAdapter = owner.videosAdapter;
                if (videosAdapter != null) {
                    videosAdapter.submitList(list);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
            }
        }
    }
}
