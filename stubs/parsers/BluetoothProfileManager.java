// Stand-in for the media3 value that PlayerDispatcher's kinds 4 and 5 pass through unchanged (media3 is not served).
package parsers;

public class BluetoothProfileManager {
}
