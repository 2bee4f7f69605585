// Stand-in for a library's timestamp mapping (its library is not identified here): one time value to another.
package timing;

public interface TimeTransform {
    long transform(long value);
}
