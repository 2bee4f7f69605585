// Stand-in for a library mapping function (its library is not had here): maps one value to another.
package support;

public interface Callback {
    Object map(Object value);
}
