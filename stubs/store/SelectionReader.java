// Stand-in for a maps-utils collection's listener or adapter (Play services maps are not served): named only.
package store;

public interface SelectionReader {
}
