// Stand-in for a barcode scanner's state (ML Kit is not served): whether a frame is being scanned.
package capture;

public final class BarcodeScanner2 {
    public boolean scanning;
}
