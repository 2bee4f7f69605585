/*
 * Holds two static collection helpers: a set hash computed as the sum of element hashes, and a
 * bulk remove that picks which side to iterate by type and size.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;


public abstract class CollectionUtils2 {
    /**
     * Null elements add zero and the int sum wraps on overflow; for example, element hashes 3 and
     * 4 give 7.
     */
    public static int hashCodeSum(Set set) {
        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int hash = 0;
            if (next != null) {
                hash = next.hashCode();
            }
            i += hash;
        }
        return i;
    }

    public static boolean removeAll(Collection removableCollection, Collection collection) {
        Iterator it;
        // Throws NullPointerException at once when collection is null, before anything is removed.
        collection.getClass();
        // Walk the smaller side when the argument is a larger set
        if ((collection instanceof Set) && collection.size() > removableCollection.size()) {
            boolean changed = false;
            it = removableCollection.iterator();
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        // Removes each element of collection from removableCollection once per occurrence, so a
        // single pass removes at most one matching copy per element.
        boolean removed = false;
        for (Object obj : collection) {
            removed = removableCollection.remove(obj) | removed;
        }
        return removed;
    }
}
