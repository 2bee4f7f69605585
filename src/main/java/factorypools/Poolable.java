package factorypools;

/** A pooled item whose verifier records whether it has been released to the pool. */
public interface Poolable {
    StateVerifier getVerifier();
}
