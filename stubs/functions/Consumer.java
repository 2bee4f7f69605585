// Stand-in for a reactive library's value consumer (not served).
package functions;

public interface Consumer {
    void writeObject(Object value);
}
