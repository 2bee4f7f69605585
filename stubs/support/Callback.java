// Stand-in for a library mapping function (its library is not had here): maps one value to another. A merged class
// with no mapping role (util.compat.CompatHelper) keeps the default, which maps nothing.
package support;

public interface Callback {
    default Object map(Object value) {
        throw new UnsupportedOperationException();
    }
}
