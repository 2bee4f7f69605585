// Stand-in for a maps-utils collection's click listener (Play services maps are not served): named only.
package maps;

public interface MapDecoder {
}
