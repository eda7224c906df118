/*
 * Base class for fragments hosted by MainActivity that keeps a weak reference to that activity
 * once attached, so subclasses can reach it without keeping it alive.
 */
package app.ui.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obveren.videodownloader.ui.activities.MainActivity;

import java.lang.ref.WeakReference;

public abstract class MainActivityFragment extends Fragment {
    /**
     * get() returns null once the activity has been garbage collected, so every use must check it.
     */
    public WeakReference<MainActivity> activityReference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context throws IllegalStateException, and activityReference stays null until
        // onAttach runs.
        if (context instanceof MainActivity) {
            activityReference = new WeakReference<>((MainActivity) context);
            return;
        }
        throw new IllegalStateException("Context mast be an instance of " + MainActivity.class.getSimpleName());
    }

    public final WeakReference<MainActivity> getActivityReference() {
        return activityReference;
    }
}
