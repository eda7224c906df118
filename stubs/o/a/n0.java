// Stands for kotlinx.coroutines.Dispatchers.
package o.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class n0 {
    public static final CoroutineDispatcher b_3 = Dispatchers.getIO();
}
