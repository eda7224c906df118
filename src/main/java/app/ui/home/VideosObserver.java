package app.ui.home;

import java.util.List;

import q.r.w;
import q.u.b.v;

import r.o.c.h;

/**
 * Puts a native ad into a list of videos held from one emission and pushes the result to the
 * owner's adapter.
 */
public final class VideosObserver<T> implements w {
    public final OfflineLibraryFragment owner;
    public final List videos;

    public VideosObserver(OfflineLibraryFragment offlineLibraryFragment, List list) {
        this.owner = offlineLibraryFragment;
        this.videos = list;
    }

    @Override // q.r.w
    public void a(Object obj) {
        g.d.b.a.a.d0.b nativeAd = (g.d.b.a.a.d0.b) obj;
        if (nativeAd != null) {
            List<Object> list = r.l.f.i(this.videos);
            // The ad goes at index 3, after the first three videos. With exactly three it ends up
            // last. With fewer, or a null ad, the adapter is left unchanged.
            if (list.size() >= 3) {
                list.add(3, nativeAd);
                v videosAdapter = owner.videosAdapter;
                if (videosAdapter != null) {
                    videosAdapter.g(list);
                } else {
                    h.j("videosAdapter");
                    throw null;
                }
            }
        }
    }
}
