package collect;

import java.util.ArrayList;

/** Stand-in for the overlay layers in draw order (an immutable list with a public size). */
public class FrameList {
    private final ArrayList<Object> items = new ArrayList<>();
    public int size;

    public void add(Object item) {
        items.add(item);
        size = items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
