package player;

/** Stand-in for a tracked request entry and the number of keys that hold it. */
public class TrackedEntry {
    public int refCount;
}
