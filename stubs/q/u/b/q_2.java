// Stands for androidx.recyclerview.widget.DiffUtil.
package q.u.b;

import androidx.recyclerview.widget.DiffUtil;

public final class q_2 {
    /** DiffUtil.ItemCallback: a areContentsTheSame, b areItemsTheSame, c getChangePayload. */
    public abstract static class d<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        public Object c(T oldItem, T newItem) {
            return null;
        }

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        @Override
        public Object getChangePayload(T oldItem, T newItem) {
            return c(oldItem, newItem);
        }
    }
}
