// Stand-in for CameraX's Quirks (CameraX is not served): the quirks that apply, by type.
package quirks;

public final class CameraQuirks {
    private final java.util.List<Object> quirks;

    public CameraQuirks(java.util.List<Object> quirks) {
        this.quirks = quirks;
    }

    public <T> T get(Class<T> type) {
        for (Object quirk : quirks) if (type.isInstance(quirk)) return type.cast(quirk);
        return null;
    }
}
