/*
 * Swaps a page's normal layout for its full-screen view and back again, as WebView calls
 * onShowCustomView and then onHideCustomView. customView and customViewCallback carry the state
 * between those two calls. A non-null customView means full screen is showing, and
 * onHideCustomView hands the stored callback back to WebView. The fullscreen callback is optional;
 * it hears true after the swap in and false after the swap out.
 */
package app.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen view (a video) in the video container in place of the normal
 * layout, and tells the callback when full screen starts and ends.
 */
public class BaseChromeClient extends WebChromeClient {
    public interface FullscreenCallback {
        void invoke(boolean fullscreen);
    }

    public final View videoLayout;
    public final ViewGroup videoContainer;
    public FullscreenCallback fullscreenCallback;
    public View customView;
    public CustomViewCallback customViewCallback;

    public BaseChromeClient(View videoLayout, ViewGroup videoContainer) {
        this.videoLayout = videoLayout;
        this.videoContainer = videoContainer;
    }

    public void setFullscreenCallback(FullscreenCallback callback) {
        fullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while one view is already showing is refused at once by reporting it
        // hidden, so the first view stays in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        videoLayout.setVisibility(View.GONE);
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setVisibility(View.VISIBLE);
        if (fullscreenCallback != null) {
            fullscreenCallback.invoke(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        videoContainer.removeView(customView);
        videoContainer.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        customView = null;
        customViewCallback.onCustomViewHidden();
        if (fullscreenCallback != null) {
            fullscreenCallback.invoke(false);
        }
    }
}
