// Stands for kotlin.jvm.functions.Function0.
package r.o.b;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
