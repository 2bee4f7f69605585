package androidx.recyclerview.widget;

/**
 * Reaches RecyclerView's package-private exceptionLabel() (the view, its adapter, layout manager and
 * context, as RecyclerView puts them in its own error messages) for the app's code.
 */
public final class RecyclerViewLabels {
    private RecyclerViewLabels() {
    }

    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
