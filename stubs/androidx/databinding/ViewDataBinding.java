// Stand-in for the data binding runtime's ViewDataBinding (no served version fits these
// bindings). Included layouts are bound through the app's DataBinderMapperImpl.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    public final View root;
    public final Object bindingComponent;
    public ViewDataBinding mContainingBinding;
    private boolean pendingRebind;
    private boolean executing;

    /**
     * localFieldCount is ignored here, whereas the library allocates one observer slot per local
     * field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Property callbacks: nothing in this app registers one, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * The library hands this call to mContainingBinding when one is set; this stub always executes
     * this instance's own bindings.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        executeBindings();
        executing = false;
    }

    public void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (pendingRebind) {
            return;
        }
        pendingRebind = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            pendingRebind = false;
            executePendingBindings();
        });
    }

    public static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes,
                         SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int indexInIncludes = -1;
        boolean bound = false;
        if (tagText != null && ((isRoot && tagText.startsWith("layout")) || tagText.startsWith("binding_"))) {
            int index = Integer.parseInt(tagText.substring(tagText.lastIndexOf('_') + 1));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            bound = true;
        }
        if (!bound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int nextInclude = 0;
        for (int child = 0; child < group.getChildCount(); child++) {
            View childView = group.getChildAt(child);
            Object childTag = childView.getTag();
            if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null
                    && childTag instanceof String && ((String) childTag).startsWith("layout/")) {
                String name = ((String) childTag).substring(7, ((String) childTag).lastIndexOf('_'));
                String[] layouts = includes.layouts[indexInIncludes];
                while (nextInclude < layouts.length && !layouts[nextInclude].equals(name)) {
                    nextInclude++;
                }
                if (nextInclude < layouts.length) {
                    int index = includes.indexes[indexInIncludes][nextInclude];
                    int layoutId = includes.layoutIds[indexInIncludes][nextInclude];
                    bindings[index] = DataBinderMapperImpl.getDataBinder(component, childView, layoutId);
                    nextInclude++;
                    continue;
                }
            }
            mapBindings(component, childView, bindings, includes, viewsWithIds, false);
        }
    }

    /** IncludedLayouts: for the view in each slot, the layouts included in it and their slots. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] includedLayouts, int[] includedIndexes, int[] includedLayoutIds) {
            layouts[index] = includedLayouts;
            indexes[index] = includedIndexes;
            layoutIds[index] = includedLayoutIds;
        }
    }
}
