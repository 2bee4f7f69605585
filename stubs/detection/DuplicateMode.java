// Stand-in for the barcode scanner plugin's detection speed (its Android side is not in the first commit): whether
// a frame that repeats the last reported values is reported again.
package detection;

public enum DuplicateMode {
    NO_DUPLICATES, NORMAL, UNRESTRICTED
}
