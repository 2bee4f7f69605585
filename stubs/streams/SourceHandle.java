// Stand-in for a stream source that a merged reader wraps (its library is not known here).
package streams;

public interface SourceHandle {
}
