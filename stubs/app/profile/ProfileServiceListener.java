// Stand-in for a library's set of selected indexes (one of the merged class's roles): indexes are added as they are
// selected.
package app.profile;

import java.util.BitSet;

public final class ProfileServiceListener {
    public final BitSet selected = new BitSet();

    public ProfileServiceListener(int kind) {
    }

    public void add(int index) {
        selected.set(index);
    }
}
