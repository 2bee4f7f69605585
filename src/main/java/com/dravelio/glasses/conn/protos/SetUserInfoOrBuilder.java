/*
 * Read access shared by SetUserInfo and its Builder: a presence check and getter per field.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.MessageOrBuilder;

public interface SetUserInfoOrBuilder extends MessageOrBuilder {
    int getAge();

    boolean getFemale();

    int getHeight();

    int getWeight();

    boolean hasAge();

    boolean hasFemale();

    boolean hasHeight();

    boolean hasWeight();
}
