package frame;

/** The builder FieldDescriptor.builder hands out: the name of the field being described. */
public final class Frame {
    public final String name;

    public Frame(String name) {
        this.name = name;
    }
}
