// Stand-in for Gson's object constructor as an EnumMap factory (its internal constructor is not public in Gson).
package constructors;

public interface ObjectConstructor {
    Object createEnumMap();
}
