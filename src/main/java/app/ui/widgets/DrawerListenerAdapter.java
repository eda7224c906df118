/*
 * Gives empty bodies for the state, slide and opened drawer callbacks, so a subclass overrides
 * only those it reacts to.
 */
package app.ui.widgets;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Empty adapter for the drawer callbacks.
 */
public abstract class DrawerListenerAdapter implements DrawerLayout.DrawerListener {

    @Override
    public void onDrawerStateChanged(int state) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

}
