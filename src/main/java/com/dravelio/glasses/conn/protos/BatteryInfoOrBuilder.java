/*
 * Read-only view of battery state: an integer level, two further levels, charging and charge-full
 * flags, a voltage and an optional BatteryVolt, each paired with a presence check.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

public interface BatteryInfoOrBuilder extends MessageOrBuilder {
   boolean hasLvl();

   int getLvl();

   boolean hasLowLvl();

   int getLowLvl();

   boolean hasPowerOffLvl();

   int getPowerOffLvl();

   boolean hasCharging();

   boolean getCharging();

   boolean hasChargeFull();

   boolean getChargeFull();

   boolean hasVolt();

   int getVolt();

   boolean hasVoltArray();

   BatteryVolt getVoltArray();

   BatteryVoltOrBuilder getVoltArrayOrBuilder();
}
