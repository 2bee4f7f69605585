package app.holder;

/** One value, read by whoever holds this. */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
