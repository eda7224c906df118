// Stands for kotlin.jvm.internal.Reflection.
package r.o.c;

import kotlin.reflect.KClass;

public final class n {
    public static <T> KClass<T> a(Class<T> javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
