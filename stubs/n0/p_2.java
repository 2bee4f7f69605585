// Stand-in for an obfuscated CameraX consumer (CameraX is not served): takes a converted value and an int.
package n0;

public interface p_2 {
    void d(Object value, int arg);
}
