// Stands for androidx.lifecycle.MediatorLiveData (k is addSource, e is observe).
package q.r;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class t_2<T> extends MediatorLiveData<T> {
    public <S> void k(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
