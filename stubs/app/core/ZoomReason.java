// Stand-in for ML Kit's barcode auto-zoom reasons (ML Kit is not served): the zoom went back after the scanner idled.
package app.core;

public enum ZoomReason {
    SCANNER_AUTO_ZOOM_AUTO_RESET
}
