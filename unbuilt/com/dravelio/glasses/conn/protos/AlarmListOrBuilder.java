package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.i4_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.y3_2;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of an alarm list. Both counts have presence checks, and alarms is a repeated
 * field.
 */
public interface AlarmListOrBuilder extends
    MessageOrBuilder {

  /**
   * Tells an unset count apart from a count of zero.
   */
  boolean hasCurrentCount();

  int getCurrentCount();

  boolean hasSupportCount();

  int getSupportCount();

  List<AlarmParam>
      getAlarmsList();

  /**
   * The index should be between 0 and getAlarmsCount() - 1.
   */
  AlarmParam getAlarms(int index);

  int getAlarmsCount();

  /**
   * Same entries as getAlarmsList(), in the same order, typed as read views.
   */
  List<? extends AlarmParamOrBuilder>
      getAlarmsOrBuilderList();

  AlarmParamOrBuilder getAlarmsOrBuilder(
      int index);

  List findInitializationErrors();

  @Override
  Map getAllFields();

  @Override
  Message getDefaultInstanceForType();

  @Override
  y3_2 getDescriptorForType();

  @Override
  Object getField(i4_2 field);

  String getInitializationErrorString();

  i4_2 getOneofFieldDescriptor(m4_2 oneof);

  Object getRepeatedField(i4_2 field, int index);

  int getRepeatedFieldCount(i4_2 field);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(i4_2 field);

  boolean hasOneof(m4_2 oneof);

  @Override
  boolean isInitialized();
}
