// Stand-in for a plain three-value holder of the libraries that the merged classes build (a content item's uri,
// description and link before API 25; a Dagger factory's three dependencies).
package app.dispatch;

public final class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
