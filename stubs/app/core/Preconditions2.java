// Stand-in for one of ML Kit's barcode detail parcelables (not served).
package app.core;

public final class Preconditions2 extends BarcodeDetail {
}
