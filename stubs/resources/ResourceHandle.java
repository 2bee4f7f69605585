// Stand-in for a library's closable resource handle (its library is not had here).
package resources;

public interface ResourceHandle {
    void close();
}
