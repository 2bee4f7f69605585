// Stand-in for one of media3's player listener events (under the code's own names), known only by its kind; the listeners of
// this stand-in take no call for it.
package mediaevents;

public final class EnumGuard implements app.events.Event {
    public final int kind;

    public EnumGuard(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
