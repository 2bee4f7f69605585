// Stand-in for Guava's MoreObjects.ToStringHelper (its holder chain is not public in Guava): a class name and a
// chain of value holders, printed as Name{value, value}.
package listeners;

import io.flutter.plugin.editing.g_2;

public final class ToStringHelper {
    private final String className;
    private final g_2 head = new g_2(6, false);
    public Object tail = head;

    public ToStringHelper(String className, int kind) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(className).append('{');
        String separator = "";
        for (g_2 holder = (g_2) head.c; holder != null; holder = (g_2) holder.c) {
            out.append(separator).append(holder.b);
            separator = ", ";
        }
        return out.append('}').toString();
    }
}
