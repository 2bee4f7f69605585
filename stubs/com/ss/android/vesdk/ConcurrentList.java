// Stands in for the VE SDK's thread-safe list: items added and removed from any thread, read as a snapshot.
package com.ss.android.vesdk;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConcurrentList<T> {
  private final CopyOnWriteArrayList<T> items = new CopyOnWriteArrayList<>();

  public boolean add(T item) {
    return items.add(item);
  }

  public boolean remove(T item) {
    return items.remove(item);
  }

  public void clear() {
    items.clear();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public List<T> getImmutableList() {
    return Collections.unmodifiableList(items);
  }
}
