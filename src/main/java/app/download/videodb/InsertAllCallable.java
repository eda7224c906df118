package app.download.videodb;

import java.util.concurrent.Callable;

import q.v.e;
import q.x.a.f.f;
import kotlin.Unit;

public class InsertAllCallable implements Callable<Unit> {

    public final VideoDaoImpl dao;

    public final Video[] videos;

    public InsertAllCallable(VideoDaoImpl dao, Video[] videos) {
        this.dao = dao;
        this.videos = videos;
    }

    @Override
    public Unit call() {
        q.v.k db = this.dao.__db;
        db.c();
        try {
            e<Video> adapter = dao.__insertionAdapterOfVideo;
            f stmt = adapter.a();
            try {
                // db.m() is reached only after every element is bound and run. If one throws, the
                // finally blocks still call adapter.c and db.h.
                for (Video video : videos) {
                    adapter.d(stmt, video);
                    stmt.a();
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
