package app.ui.widgets;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Empty adapter for the drawer callbacks.
 */
public abstract class DrawerListenerAdapter implements DrawerLayout.d {

    /**
     * Every callback here does nothing, so subclasses override only the ones they need.
     */
    @Override
    public void a(int state) {
    }

    @Override
    public void b(View drawerView, float slideOffset) {
    }

    @Override
    public void c(View drawerView) {
    }

}
