/*
 * Holds the views of a drawer-based screen: a DrawerLayout root, the content LinearLayout, a
 * DrawerLayout kept as drawer, and the NavigationView. There is no inflate or bind method, so the
 * caller must look the views up and pass them in constructor order.
 */
package app.video.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("all")
public final class DrawerBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final NavigationView navigationView;

    public DrawerBinding(@NonNull DrawerLayout rootView,
                         @NonNull LinearLayout contentLayout, @NonNull DrawerLayout drawer,
                         @NonNull FragmentContainerView fragmentContainer,
                         @NonNull NavigationView navigationView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.drawer = drawer;
        this.navigationView = navigationView;
    }

}
