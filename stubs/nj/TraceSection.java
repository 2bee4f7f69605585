// Stand-in for the Flutter engine's trace helper (not served): sections on Android's own trace, their names
// cut to the 127 characters a section name may have.
package nj;

public final class TraceSection {
    private TraceSection() {
    }

    public static String cropSectionName(String name) {
        return name.length() < 124 ? name : name.substring(0, 124) + "...";
    }

    public static void begin(String name) {
        android.os.Trace.beginSection(cropSectionName(name));
    }
}
