// Stands for androidx.fragment.app.FragmentManager: holds the manager it is given.
package q.o.b;

import androidx.fragment.app.FragmentManager;

public final class q_2 {
    public final FragmentManager manager;

    public q_2(FragmentManager manager) {
        this.manager = manager;
    }
}
