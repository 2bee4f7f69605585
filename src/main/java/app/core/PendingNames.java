/*
 * Returns the name of the first provider whose check yields true, walking a snapshot of
 * GlassesPlatform's provider map in its insertion order.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.meeting.GlassesPlatform;

public abstract class PendingNames {
    public static String firstEnabledName() {
        GlassesPlatform.ProviderRegistry options = GlassesPlatform.providerRegistry;
        Iterable entries;
        synchronized (options) {
            // The copy is taken under the lock, so the checks below run without holding it.
            entries = MapsKt.toList((LinkedHashMap) options.providers);
        }
        Iterator it = entries.iterator();
        Object found;
        while (true) {
            // An empty registry, or one where no check yields true, gives null.
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            boolean enabled = true;
            try {
                // A null result also ends in the catch, because unboxing throws, so enabled stays
                // true.
                enabled = (Boolean) ((Function0) ((Pair) next).component2()).invoke();
            } catch (Throwable e) {
                // A check that throws counts as enabled
            }
            if (enabled) {
                found = next;
                break;
            }
        }
        Pair pair = (Pair) found;
        if (pair != null) {
            return (String) pair.getFirst();
        }
        return null;
    }
}
