// Stand-in for the barcode scanner plugin's scanner (its Android side is not in the first commit): whether a frame is
// being scanned, how repeats and the scan window filter results, the bound camera, and where results go.
package capture;

import java.util.List;

public final class BarcodeScanner2 {
    /** CameraX's camera as the scanner holds it: a() is its camera info. */
    public interface Camera {
        Object a();
    }

    public boolean scanning;
    public detection.DuplicateMode duplicateMode = detection.DuplicateMode.NO_DUPLICATES;
    /** The raw values last reported. */
    public List<String> lastScanned;
    /** Left, top, right and bottom as fractions of the frame, or null for the whole frame. */
    public List<Float> scanWindow;
    public Camera camera;
    /** Whether a result carries the frame as PNG bytes. */
    public boolean includeImage;
    /** Receives the barcodes' maps, the PNG bytes (or null), and the frame's width and height. */
    public kotlin.jvm.functions.Function4<List<?>, byte[], Integer, Integer, kotlin.Unit> onResult;
}
