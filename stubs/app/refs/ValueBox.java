// Stand-in for a library's mutable value holder (its library is not had here): a value set from another thread's task.
package app.refs;

public class ValueBox {
    public volatile Object value;
}
