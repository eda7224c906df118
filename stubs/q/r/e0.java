// Stands for androidx.lifecycle.ViewModelLazy.
package q.r;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class e0<VM extends ViewModel> implements r.c<VM> {
    public final ViewModelLazy<VM> lazy;

    public e0(KClass<VM> viewModelClass, Function0<ViewModelStore> storeProducer,
              Function0<ViewModelProvider.Factory> factoryProducer) {
        lazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer);
    }

    @Override
    public VM getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
