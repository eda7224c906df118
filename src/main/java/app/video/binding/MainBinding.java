package app.video.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the main browsing screen: a web view with loading and retry views, back, menu and close
 * buttons, a floating button and an embedded native ad.
 */
@SuppressWarnings("all")
public final class MainBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final NativeAdBinding adContainer;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView menuButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout webContainer;

    @NonNull
    public final WebView webView;

    /**
     * bottomAppBar and mainContent are taken but not stored. adContainer is a nested
     * NativeAdBinding, so ad views are reached through it.
     */
    public MainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomAppBar bottomAppBar,
                       @NonNull FloatingActionButton fab, @NonNull Button retryButton,
                       @NonNull CoordinatorLayout mainContent, @NonNull NativeAdBinding adContainer,
                       @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView menuButton,
                       @NonNull AppCompatImageView closeButton,
                       @NonNull ConstraintLayout loadingLayout, @NonNull ProgressBar progressBar,
                       @NonNull ConstraintLayout webContainer, @NonNull WebView webView) {
        this.rootView = rootView;
        this.fab = fab;
        this.retryButton = retryButton;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.webContainer = webContainer;
        this.webView = webView;
    }

}
