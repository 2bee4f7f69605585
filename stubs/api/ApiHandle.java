// Stand-in for Play services' API handle (Play services are not served) that a merged runnable is built with.
package api;

public class ApiHandle {
}
