// Stand-in for the window library's layout info consumer (a Kotlin function in androidx.window): receives each layout.
package app.layout;

public interface LayoutCallback {
    void onLayoutInfo(Object info);
}
