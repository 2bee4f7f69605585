// Stand-in for ComponentActivity's activity result registry (its library's subclass is anonymous): the registry state.
package d;

public final class j extends f.h_2 {
}
