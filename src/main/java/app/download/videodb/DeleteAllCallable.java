package app.download.videodb;

import java.util.concurrent.Callable;

import q.v.d;
import q.x.a.f.f;
import kotlin.Unit;

public class DeleteAllCallable implements Callable<Unit> {

    public final VideoDaoImpl dao;

    public final Video[] videos;

    public DeleteAllCallable(VideoDaoImpl dao, Video[] videos) {
        this.dao = dao;
        this.videos = videos;
    }

    @Override
    public Unit call() {
        q.v.k db = this.dao.__db;
        db.c();
        try {
            d<Video> adapter = this.dao.__deletionAdapterOfVideo;
            f stmt = adapter.a();
            try {
                // The one statement is rebound for each element. An empty array runs no delete but
                // still reaches db.m(). db.m() is skipped if any element throws.
                for (Video video : videos) {
                    adapter.d(stmt, video);
                    stmt.k();
                }
            } finally {
                adapter.c(stmt);
            }
            db.m();
        } finally {
            db.h();
        }
        return Unit.INSTANCE;
    }
}
