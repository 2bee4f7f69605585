package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read methods shared by MsgNotifyInfo and its Builder, so either can be inspected without
 * building. has*() tells an unset field from one set to an empty value.
 */
public interface MsgNotifyInfoOrBuilder extends
        MessageOrBuilder {

    /**
     * @return Whether the type field is set.
     */
    boolean hasType();
    /**
     * @return The type.
     */
    int getType();

    /**
     * @return Whether the strTitle field is set.
     */
    boolean hasStrTitle();
    /**
     * @return The strTitle.
     */
    String getStrTitle();
    /**
     * @return The bytes for strTitle.
     */
    ByteString
            getStrTitleBytes();

    /**
     * @return Whether the strMsg field is set.
     */
    boolean hasStrMsg();
    /**
     * @return The strMsg.
     */
    String getStrMsg();
    /**
     * @return The bytes for strMsg.
     */
    ByteString
            getStrMsgBytes();
}
