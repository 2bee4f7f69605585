// Stand-in for the queue key a library's item-list callback names (the role is not had here): named only.
package app.data;

public class CoroutineContextKey {
}
