// Stand-in for a library's sized entry (its library is not had here): its width and height, and what it does when they change.
package layout;

public abstract class Entry {
    public int width;
    public int height;

    public abstract void notifyChanged();
}
