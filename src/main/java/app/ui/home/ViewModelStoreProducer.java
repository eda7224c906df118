package app.ui.home;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

import r.o.c.h;
import r.o.c.i;

/**
 * Gives the activity's ViewModelStore, so view models outlive this fragment and are shared within
 * the activity. It throws if the fragment is not attached.
 */
public final class ViewModelStoreProducer extends i implements r.o.b.a<ViewModelStore> {
    public final Fragment $this_activityViewModels;

    @Override // r.o.b.a
    public ViewModelStore invoke() {
        ComponentActivity activity = this.$this_activityViewModels.requireActivity();
        h.b(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        h.b(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
