// Stand-in for a Play services component that the merged class holds (kind 6); the class only keeps it.
package app.core;

public class CoreComponent {
}
