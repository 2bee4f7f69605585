// Stand-in for Tink's CryptoFormat under its R8 name: the empty prefix of RAW keys.
package qe;

public final class c_2 {
    public static final byte[] a = new byte[0];

    private c_2() {
    }
}
