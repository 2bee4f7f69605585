// Stand-in for Guava's ToStringHelper value holder (not public in the served library): one value and the next entry.
package app.text;

public final class ValueEntry {
    public final int kind;
    public Object value;
    public ValueEntry next;

    public ValueEntry(int kind) {
        this.kind = kind;
    }
}
