// Stand-in for Tink's PrimitiveSet under its R8 name: entries by output prefix (b), the primary entry (d) and the
// keyset's monitoring annotations (e).
package a6;

import com.google.crypto.tink.util.Bytes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import qe.o_2;

public final class c0_2 {
    public final ConcurrentMap<Bytes, List<o_2>> b = new ConcurrentHashMap<>();
    public Object d;
    public Object e = new af.a_2(Collections.emptyMap());

    /** The entries whose output prefix is the given one. */
    public List<o_2> A(byte[] prefix) {
        List<o_2> entries = b.get(Bytes.copyFrom(prefix));
        return entries != null ? entries : new ArrayList<>();
    }
}
