// Stand-in for the geolocator plugin's error codes (a Flutter plugin, not served).
package errors;

public enum ErrorCodes {
    errorWhileAcquiringPosition,
    locationServicesDisabled
}
