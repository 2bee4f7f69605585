// Stand-in for the media3 value that PlayerDispatcher's kinds 4 and 5 pass through unchanged (under the code's own names).
package parsers;

public class BluetoothProfileManager {
}
