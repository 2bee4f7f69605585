/*
 * Tracks selected items in insertion order against a MapSource. clearSelection passes each item to
 * MapSource.checkItem, removes it from the source's items, then empties the set.
 */
package editor.selection;

import maps.MapDecoder;
import maps.MapSource;

import store.SelectionBuffer;
import store.SelectionReader;
import store.SelectionWriter;

import java.util.LinkedHashSet;

public final class SelectionStore {

    public final MapSource source;

    public final LinkedHashSet selectedItems;

    public final MapSource tracker;

    public MapDecoder decoder;

    public SelectionReader reader;

    public SelectionWriter writer;

    public SelectionBuffer buffer;

    public SelectionStore(MapSource mapSource) {

        source = mapSource;
        // tracker is the same object as source, so clearing removes items from the MapSource that
        // was passed in.
        tracker = mapSource;
        selectedItems = new LinkedHashSet();
    }

    public final void clearSelection() {

        for (Object item : selectedItems) {
            MapSource.checkItem(item);
            tracker.items.remove(item);
        }

        selectedItems.clear();
    }
}
