/*
 * Adapts VideoViewModel.getAll to a Kotlin one-argument function, so a screen's type value turns
 * into the LiveData list that getAll returns for it.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.download.videodb.Video;

import kotlin.jvm.functions.Function1;

/**
 * Maps a library screen's status to the list it shows.
 */
public final class VideoTypeMapper<T> implements Function1<Integer, LiveData<List<Video>>> {
    public final VideoViewModel viewModel;

    public VideoTypeMapper(VideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<List<Video>> invoke(Integer type) {
        return viewModel.getAll(type);
    }
}
