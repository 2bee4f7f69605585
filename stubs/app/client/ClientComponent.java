// Stand-in for a Play services client component that the merged class holds (kind 10); the class only keeps it.
package app.client;

public class ClientComponent {
}
