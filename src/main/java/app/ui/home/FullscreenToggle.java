/*
 * Switches the host activity between fullscreen video and normal display when the chrome client
 * reports a change. Entering fullscreen hides the main activity's action bar, sets the fullscreen
 * and keep-screen-on window flags and dims the system bars, and leaving it undoes each step. The
 * action bar is reached through the fragment's weak activity reference, so that step is skipped
 * when the activity is gone.
 */
package app.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obveren.videodownloader.ui.activities.MainActivity;
import com.obveren.videodownloader.ui.fragments.HomeFragment;

import app.ui.widgets.BaseChromeClient;

import androidx.appcompat.app.ActionBar;

public final class FullscreenToggle implements BaseChromeClient.FullscreenCallback {
    public final HomeFragment fragment;

    @Override
    public final void invoke(boolean fullscreen) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run only while it is.
        Activity activity = fragment.requireActivity();
        Window window = activity.getWindow();
        if (fullscreen) {
            // Hide the action bar of the main activity
            MainActivity mainActivity = fragment.getActivityReference().get();
            if (mainActivity != null) {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                if (actionBar != null) {
                    // Hiding an already hidden bar is a no-op.
                    actionBar.hide();
                }
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            // OR-ing the flags keeps any other window flags that are already set.
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attributes);
            View decorView = window.getDecorView();
            // SYSTEM_UI_FLAG_LOW_PROFILE dims the status and navigation bars without hiding them.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            // Show the action bar of the main activity again
            MainActivity mainActivity = fragment.getActivityReference().get();
            if (mainActivity != null) {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            // AND-ing with the complements clears only these two flags and leaves the rest
            // untouched.
            attributes.flags = attributes.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN
                    & ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(attributes);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public FullscreenToggle(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
