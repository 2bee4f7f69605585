// Stand-in for the datatransport runtime's Encoding (not served): the name of an event payload's encoding.
package transport.model;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
