package app.core;

/**
 * How a protobuf integer field is written: varint, zigzag varint or fixed width.
 */
public enum TagEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
