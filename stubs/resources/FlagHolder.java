// Stand-in for a library's dirty flag (its library is not had here): set, then its update runs.
package resources;

public final class FlagHolder {
    public boolean dirty;
    public final Runnable onUpdate;

    public FlagHolder(Runnable onUpdate) {
        this.onUpdate = onUpdate;
    }

    public void update() {
        if (dirty) {
            dirty = false;
            onUpdate.run();
        }
    }
}
