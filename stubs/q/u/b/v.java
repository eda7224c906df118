// Stands for androidx.recyclerview.widget.ListAdapter (g is submitList).
package q.u.b;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class v<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    public v(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public void g(List<T> list) {
        submitList(list);
    }
}
