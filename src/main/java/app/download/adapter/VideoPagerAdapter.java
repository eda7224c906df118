package app.download.adapter;

import q.o.b.q_2;
import q.o.b.x;

/**
 * c always returns 5, whatever the data.
 */
public final class VideoPagerAdapter extends x {
    public VideoPagerAdapter(q_2 fragmentManager) {
        super(fragmentManager, 1);
    }

    @Override
    public int c() {
        return 5;
    }
}
