package app.download.videodb;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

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
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            // The one statement is rebound for each element. An empty array runs no delete but
            // still reaches setTransactionSuccessful, which is skipped if any element throws.
            this.dao.__deletionAdapterOfVideo.handleMultiple(videos);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
