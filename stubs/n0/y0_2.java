// Stand-in for CameraX's internal camera info as the code's obfuscated copy names it (CameraX is not served): b() is
// the sensor's rotation in degrees.
package n0;

public interface y0_2 {
    int b();
}
