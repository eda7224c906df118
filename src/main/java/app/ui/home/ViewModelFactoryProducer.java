/*
 * Supplies the host activity's default ViewModelProvider.Factory when invoked.
 * OfflineLibraryFragment pairs it with ViewModelStoreProducer in its ViewModelLazy, so its
 * VideoViewModel is built with the activity's factory.
 */
package app.ui.home;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public ViewModelProvider.Factory invoke() {
        // Throws when the fragment is not attached to an activity, so the lazy view model must
        // first be read only while it is attached.
        ComponentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProducer(Fragment fragment) {
        // The arity passed to Lambda is 0, matching Function0's invoke, which takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
