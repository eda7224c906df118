/*
 * Extends the base chrome client so that the home fragment's progress bar follows page loading.
 */
package app.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obveren.videodownloader.ui.fragments.HomeFragment;

import app.ui.widgets.BaseChromeClient;

public final class HomeWebChromeClient extends BaseChromeClient {
    public final HomeFragment fragment;

    public HomeWebChromeClient(HomeFragment fragment, View videoLayout, ViewGroup videoContainer) {
        super(videoLayout, videoContainer);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        ProgressBar progressBar = HomeFragment.getBinding(fragment).progressBar;
        // The bar shows only while progress is below 100, and at 100 it becomes GONE and takes no
        // layout space; for example, 60 shows it filled to 60.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
    }
}
