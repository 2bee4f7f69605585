// Stand-in for the maps utility's clustered item (not served).
package model;

public interface Key {
}
