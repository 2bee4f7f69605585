// Stand-in for ML Kit's log event (not served): what its loggers hand to their transport.
package app.core;

public class ScanResult2 {
}
