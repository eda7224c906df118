/*
 * Inflates R.layout.fragment_home and collects its views for a screen with a WebView, navigation
 * icons, a download button, a progress bar and a nested native ad block. inflate resolves each id
 * under the inflated root and passes the results positionally into the constructor, and getRoot
 * returns the top ConstraintLayout.
 */
package app.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveren.videodownloader.R;

@SuppressWarnings("all")
public final class MainBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton buttonDownload;

    @NonNull
    public final Button buttonHowTo;

    @NonNull
    public final NativeAdBinding nativeAdViewLayout;

    @NonNull
    public final AppCompatImageView navBack;

    @NonNull
    public final AppCompatImageView navForward;

    @NonNull
    public final AppCompatImageView navHome;

    @NonNull
    public final ConstraintLayout nonVideoLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout videoLayout;

    @NonNull
    public final WebView webView;

    /**
     * bottomAppBar and mainContent are taken but not stored. nativeAdViewLayout is a nested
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
        // Field names follow the constructor's parameter order, not the parameter names. For
        // example, retryButton becomes buttonHowTo, menuButton becomes navForward and closeButton
        // becomes navHome.
        this.buttonDownload = fab;
        this.buttonHowTo = retryButton;
        this.nativeAdViewLayout = adContainer;
        this.navBack = backButton;
        this.navForward = menuButton;
        this.navHome = closeButton;
        this.nonVideoLayout = loadingLayout;
        this.progressBar = progressBar;
        this.videoLayout = webContainer;
        this.webView = webView;
    }

    /**
     * Returns the same ConstraintLayout that inflate cast from the inflated view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent, so the cast below and every
        // lookup then apply to parent instead of the new layout.
        View root = inflater.inflate(R.layout.fragment_home, parent, attachToParent);
        // The ad block is bound by NativeAdBinding.bind, which casts the view found at
        // R.id.native_ad_view_layout to NativeAdView. The remaining ids feed the constructor
        // positionally, such as R.id.button_how_to into retryButton and R.id.nav_home into
        // closeButton.
        return new MainBinding((ConstraintLayout) root, root.findViewById(R.id.bottom_app_bar),
                root.findViewById(R.id.button_download), root.findViewById(R.id.button_how_to),
                root.findViewById(R.id.main_content), NativeAdBinding.bind(root.findViewById(R.id.native_ad_view_layout)),
                root.findViewById(R.id.nav_back), root.findViewById(R.id.nav_forward), root.findViewById(R.id.nav_home),
                root.findViewById(R.id.non_video_layout), root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.video_layout), root.findViewById(R.id.web_view));
    }

}
