/*
 * Each field has a has-method, so a field left unset can be told apart from one set to its default
 * value; getters of unset fields return that default.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/** The read side of {@link MsgNotifyConfig}, shared by the message and its builder. */
public interface MsgNotifyConfigOrBuilder extends MessageOrBuilder {
    boolean hasSupportMsg();

    ByteString getSupportMsg();

    boolean hasMsgSwitch();

    ByteString getMsgSwitch();

    boolean hasState();

    boolean getState();

    boolean hasMsgDisplayTime();

    int getMsgDisplayTime();

    boolean hasMsgDisplayTimeMaps();

    ByteString getMsgDisplayTimeMaps();

    boolean hasTitleLen();

    int getTitleLen();

    boolean hasContentLen();

    int getContentLen();

    int hashCode();
}
