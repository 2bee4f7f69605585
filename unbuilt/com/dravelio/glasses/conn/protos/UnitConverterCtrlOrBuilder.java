package com.dravelio.glasses.conn.protos;

import com.google.protobuf.m8_2;

/**
 * Call hasDisUnit first: getDisUnit returns 0 when unset.
 */
public interface UnitConverterCtrlOrBuilder extends
    m8_2 {

  /**
   * @return Whether the disUnit field is set.
   */
  boolean hasDisUnit();
  /**
   * @return The disUnit.
   */
  int getDisUnit();
}
