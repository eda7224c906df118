// Stands for kotlin.Lazy.
package r;

public interface c<T> extends kotlin.Lazy<T> {
}
