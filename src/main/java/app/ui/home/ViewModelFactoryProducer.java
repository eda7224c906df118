package app.ui.home;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import r.o.c.h;
import r.o.c.i;

/**
 * Gives the activity's default factory, paired with the activity store above. It throws through
 * requireActivity when the fragment has no activity.
 */
public final class ViewModelFactoryProducer extends i implements r.o.b.a<ViewModelProvider.Factory> {
    public final Fragment $this_activityViewModels;

    @Override // r.o.b.a
    public ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.$this_activityViewModels.requireActivity();
        h.b(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        h.b(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }
}
