// Stand-in for Tink's Bytes.concat under its R8 name: the arrays one after another.
package app.platform;

public final class d1_2 {
    private d1_2() {
    }

    public static byte[] a(byte[]... chunks) {
        int length = 0;
        for (byte[] chunk : chunks) {
            length += chunk.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }
}
