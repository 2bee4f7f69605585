// Stand-in for Guava's MoreObjects.ToStringHelper (its holder chain is not public in the served library): a class name
// and a chain of value entries after an empty head, printed as Name{value, value}.
package app.core;

import app.text.ValueEntry;

public final class ToStringBuilder {
    private final String className;
    private final ValueEntry head = new ValueEntry(0);
    public Object last = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(className).append('{');
        for (ValueEntry entry = head.next; entry != null; entry = entry.next) {
            out.append(entry.value).append(entry.next != null ? ", " : "");
        }
        return out.append('}').toString();
    }
}
