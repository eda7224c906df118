package app.download.callback;

/**
 * a always returns false; the constructor's function is neither stored nor called.
 */
public final class FalseProvider implements q.t.v.a.b {
    public FalseProvider(r.o.b.a function) {}

    @Override
    public final boolean a() {
        return false;
    }
}
