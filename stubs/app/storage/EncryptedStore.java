// Stand-in for an encrypted key-value store (its library is not had here): its backing store and the cipher its values
// go through.
package app.storage;

import app.dispatch.SecureStorageCipher;

public final class EncryptedStore {
    public final StoreSource source;
    public final SecureStorageCipher cipher;

    public EncryptedStore(StoreSource source, SecureStorageCipher cipher) {
        this.source = source;
        this.cipher = cipher;
    }
}
