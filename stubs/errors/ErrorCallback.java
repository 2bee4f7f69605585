// Stand-in for the geolocator plugin's error callback (a Flutter plugin, not served).
package errors;

public interface ErrorCallback {
    void report(ErrorCodes code);
}
