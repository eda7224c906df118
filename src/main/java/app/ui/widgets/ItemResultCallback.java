package app.ui.widgets;

/**
 * A click listener that passes one data item.
 */
public interface ItemResultCallback {

    /**
     * The item arrives as Object, so implementations must cast it themselves.
     */
    void onResult(Object item, int action);

}
