// Stand-in for an obfuscated CameraX request (CameraX is not served): the value a converter reads.
package a0;

public final class i1_2 {
    public final Object value;

    public i1_2(Object value) {
        this.value = value;
    }
}
