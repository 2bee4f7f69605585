package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

/**
 * Call hasDisUnit first: getDisUnit returns 0 when unset.
 */
public interface UnitConverterCtrlOrBuilder extends
    MessageOrBuilder {

  /**
   * @return Whether the disUnit field is set.
   */
  boolean hasDisUnit();
  /**
   * @return The disUnit.
   */
  int getDisUnit();
}
