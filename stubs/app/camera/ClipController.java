// Stand-in for the Flutter text input plugin's InputTarget under the code's name: what input goes to (type) and its id.
package app.camera;

public final class ClipController {
    public final int id;
    public final int kind;
    public final Object type;

    public ClipController(int id, int kind, Object type) {
        this.id = id;
        this.kind = kind;
        this.type = type;
    }
}
