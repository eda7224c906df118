// Stands for Fetch2's Func callback (a is call).
package g.a.b;

public interface m<R> {
    void a(R result);
}
