// Stands for androidx.fragment.app.FragmentPagerAdapter (c is getCount).
package q.o.b;

import androidx.fragment.app.FragmentPagerAdapter;

public abstract class x extends FragmentPagerAdapter {
    public x(q_2 fragmentManager, int behavior) {
        super(fragmentManager.manager, behavior);
    }

    public abstract int c();

    @Override
    public int getCount() {
        return c();
    }
}
