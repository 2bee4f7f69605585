// Stand-in for the frame type a library's item-list callback names (the role is not had here): named only.
package app.frame;

public class Frame {
}
