package app.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.download.videodb.Video;

/**
 * Maps a library screen's status to the list it shows.
 */
public final class VideoTypeMapper<T> implements Function<Integer, LiveData<List<Video>>> {
    public final VideoViewModel viewModel;

    public VideoTypeMapper(VideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<List<Video>> apply(Integer type) {
        return viewModel.getAll(type);
    }
}
