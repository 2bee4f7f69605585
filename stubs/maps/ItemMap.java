// Stand-in for a library's map of held entries (its library is not had here).
package maps;

public final class ItemMap extends java.util.LinkedHashMap<Object, Object> {
}
