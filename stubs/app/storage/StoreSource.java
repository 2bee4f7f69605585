// Stand-in for the backing store of an encrypted key-value store (its library is not had here).
package app.storage;

public interface StoreSource {
}
