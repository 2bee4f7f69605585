// Stand-in for media3's ExoPlayerImplInternal (under the code's own names), which a message delivery task is built for.
package ba;

public final class j0_2 {
}
