// Stands for androidx.lifecycle.Observer (a is onChanged).
package q.r;

import androidx.lifecycle.Observer;

public interface w<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
