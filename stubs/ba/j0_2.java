// Stand-in for media3's ExoPlayerImplInternal (media3 is not served), which a message delivery task is built for.
package ba;

public final class j0_2 {
}
