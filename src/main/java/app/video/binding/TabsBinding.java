/*
 * Holds the views of a tabbed screen: a LinearLayout root with a logo, title and subtitle text, a
 * container, a TabLayout and a ViewPager. The constructor only stores the views handed in, so the
 * caller must look them up and pass them in parameter order.
 */
package app.video.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("all")
public final class TabsBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager pager;

    public TabsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView logo,
                       @NonNull TextView title, @NonNull LinearLayout container,
                       @NonNull TextView subtitle, @NonNull TabLayout tabs,
                       @NonNull ViewPager pager) {
        // Assignments run in a different order from the parameters, but each goes to its matching
        // field. The title parameter is stored as titleText.
        this.rootView = rootView;
        this.logo = logo;
        this.subtitle = subtitle;
        this.container = container;
        this.titleText = title;
        this.tabs = tabs;
        this.pager = pager;
    }

}
