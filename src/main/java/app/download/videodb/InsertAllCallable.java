package app.download.videodb;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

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
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only after every element is inserted. If one
            // throws, the adapter releases its statement and the transaction still ends.
            dao.__insertionAdapterOfVideo.insert(videos);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
