/*
 * Supplies a fixed set of how-to pages to a pager; each page is a new HowToFragment that learns
 * its index from the "position" argument.
 */
package app.download.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.home.HowToFragment;

import android.os.Bundle;

/**
 * getCount always returns 5, whatever the data.
 */
public final class VideoPagerAdapter extends FragmentPagerAdapter {
    public VideoPagerAdapter(FragmentManager fragmentManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, while the
        // other pages stop at the started state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        HowToFragment fragment = new HowToFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
