// Stands for kotlin.text's toIntOrNull.
package r.t;

public final class i {
    public static Integer q(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
