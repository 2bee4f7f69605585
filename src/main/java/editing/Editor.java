package editing;

import diskcache.Entry;

/** An edit in progress on one cache entry. */
public final class Editor {
    public final Entry entry;

    public Editor(Entry entry) {
        this.entry = entry;
    }
}
