// Stands for kotlin.collections' toMutableList.
package r.l;

import java.util.Collection;
import java.util.List;

public final class f {
    public static <T> List<T> i(Collection<? extends T> collection) {
        return kotlin.collections.CollectionsKt.toMutableList(collection);
    }
}
