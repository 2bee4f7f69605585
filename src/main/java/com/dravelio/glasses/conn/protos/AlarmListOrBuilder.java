/*
 * Declares read access to a message holding two integer counts, each with a presence check, and a
 * repeated alarms field. The alarms are offered both as AlarmParam values and as
 * AlarmParamOrBuilder views, alongside the MessageOrBuilder introspection methods restated with
 * raw types.
 */
package com.dravelio.glasses.conn.protos;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Descriptors;

import java.util.List;
import java.util.Map;

public interface AlarmListOrBuilder extends
    MessageOrBuilder {

  /**
   * Each has-method tells an unset count apart from a count set to zero, which the matching getter
   * cannot do.
   */
  boolean hasCurrentCount();

  int getCurrentCount();

  boolean hasSupportCount();

  int getSupportCount();

  List<AlarmParam>
      getAlarmsList();

  AlarmParam getAlarms(int index);

  int getAlarmsCount();

  /**
   * The OrBuilder variants let callers read the alarm elements through the AlarmParamOrBuilder
   * interface instead of as AlarmParam values.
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
  Descriptors.Descriptor getDescriptorForType();

  @Override
  Object getField(Descriptors.FieldDescriptor field);

  String getInitializationErrorString();

  Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

  Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

  int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

  @Override
  UnknownFieldSet getUnknownFields();

  @Override
  boolean hasField(Descriptors.FieldDescriptor field);

  boolean hasOneof(Descriptors.OneofDescriptor oneof);

  @Override
  boolean isInitialized();
}
