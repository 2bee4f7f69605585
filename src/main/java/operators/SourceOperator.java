package operators;

import sources.ValueSource;

/**
 * An operator over one value source; kind names the operation.
 */
public final class SourceOperator implements ValueSource {
    public final ValueSource source;
    public final int kind;

    public SourceOperator(ValueSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
