// Stand-in for a held resource entry (its library is not had here): released when its map is cleared.
package resources;

public interface Entry {
    void release();
}
