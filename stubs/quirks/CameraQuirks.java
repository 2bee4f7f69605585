// Stand-in for CameraX's Quirks (CameraX is not served): the quirks that apply, by type.
package quirks;

public final class CameraQuirks {
    private final java.util.List<Object> quirks;

    public CameraQuirks(java.util.List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The quirks' class names, joined for the log. */
    public static String describe(CameraQuirks quirks) {
        StringBuilder names = new StringBuilder();
        for (Object quirk : quirks.quirks) names.append(names.length() == 0 ? "" : " | ").append(quirk.getClass().getSimpleName());
        return names.toString();
    }

    public <T> T get(Class<T> type) {
        for (Object quirk : quirks) if (type.isInstance(quirk)) return type.cast(quirk);
        return null;
    }
}
