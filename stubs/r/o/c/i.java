// Stands for kotlin.jvm.internal.Lambda: the arity of a function object (the subclasses name
// their Function interface themselves, so this one names none).
package r.o.c;

public abstract class i {
    public final int arity;

    public i(int arity) {
        this.arity = arity;
    }
}
