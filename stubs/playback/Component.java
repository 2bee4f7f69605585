// Stand-in for an empty role type that util.compat.CompatHelper only names (its library is not identified here).
package playback;

public interface Component {
}
