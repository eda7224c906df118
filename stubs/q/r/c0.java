// Stands for the observer inside Transformations.switchMap: each value picks the source that
// the result follows.
package q.r;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class c0<X, Y> implements Observer<X> {
    public final Function<X, LiveData<Y>> switchMapFunction;
    public final MediatorLiveData<Y> result;
    public LiveData<Y> source;

    public c0(Function<X, LiveData<Y>> switchMapFunction, MediatorLiveData<Y> result) {
        this.switchMapFunction = switchMapFunction;
        this.result = result;
    }

    @Override
    public void onChanged(X value) {
        LiveData<Y> newSource = switchMapFunction.apply(value);
        if (source == newSource) {
            return;
        }
        if (source != null) {
            result.removeSource(source);
        }
        source = newSource;
        if (source != null) {
            result.addSource(source, result::setValue);
        }
    }
}
