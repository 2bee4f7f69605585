package app.common;

/** Two values handed on together. */
public final class Dispatcher {
    public final Object first;
    public final Object second;

    public Dispatcher(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
