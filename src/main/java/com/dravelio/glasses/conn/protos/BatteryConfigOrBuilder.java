/*
 * Read-only view shared by BatteryConfig and its Builder: two integer levels and an optional
 * BatteryVolt, each with a presence check.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

public interface BatteryConfigOrBuilder extends MessageOrBuilder {
   boolean hasLowLvl();

   int getLowLvl();

   boolean hasPowerOffLvl();

   int getPowerOffLvl();

   boolean hasVoltArray();

   BatteryVolt getVoltArray();

   BatteryVoltOrBuilder getVoltArrayOrBuilder();
}
