package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by BatteryVolt and its Builder. Values come back in stored order, and an
 * index must be below the matching count.
 */
public interface BatteryVoltOrBuilder extends
    MessageOrBuilder {

    /**
     * @return A list containing the charge.
     */
    List
    <Integer> getChargeList();
    /**
     * @return The count of charge.
     */
    int getChargeCount();
    /**
     * @param index The index of the element to return.
     * @return The charge at the given index.
     */
    int getCharge(int index);

    /**
     * @return A list containing the discharge.
     */
    List
    <Integer> getDischargeList();
    /**
     * @return The count of discharge.
     */
    int getDischargeCount();
    /**
     * @param index The index of the element to return.
     * @return The discharge at the given index.
     */
    int getDischarge(int index);
}
