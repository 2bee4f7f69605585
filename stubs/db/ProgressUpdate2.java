// Stand-in for the maps utility's visible-items query (not served).
package db;

public interface ProgressUpdate2 {
    boolean containsItem(model.Key item);
}
