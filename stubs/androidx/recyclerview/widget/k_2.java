// Stand-in for RecyclerView's DefaultItemAnimator state (private in the served library): the add duration, the holders
// whose add animation runs, and the pending batches of additions.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class k_2 {
    public long c = 120;
    public final ArrayList<RecyclerView.ViewHolder> o = new ArrayList<>();
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> l = new ArrayList<>();
}
