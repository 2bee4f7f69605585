package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Both the message and its Builder implement this, so callers can read type from either one.
 */
public interface FileSyncTypeOrBuilder extends MessageOrBuilder {
/**
   * <code>required .FileSyncType.SyncType type = 1;</code>
   * @return Whether the type field is set.
   */
  boolean hasType();

  /**
   * <code>required .FileSyncType.SyncType type = 1;</code>
   * @return The type.
   */
  FileSyncType.SyncType getType();
}
