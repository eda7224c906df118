package app.download.adapter;

import androidx.fragment.app.Fragment;

import app.ui.home.HowToFragment;

import android.os.Bundle;

import q.o.b.q_2;
import q.o.b.x;

/**
 * c always returns 5, whatever the data.
 */
public final class VideoPagerAdapter extends x {
    public VideoPagerAdapter(q_2 fragmentManager) {
        super(fragmentManager, 1);
    }

    @Override
    public int c() {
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
