/*
 * Maps integer codes from the native side to three Java constants and back. Each constant takes
 * its code from the SwigNext counter, and swigToEnum turns a code into a constant.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum ValueType {
  kValueFloat, kValueInt, kValueString;
  
  private final int swigValue;
  
  public final int swigValue() {
    return this.swigValue;
  }
  
  /**
   * First tries the code as an array index, so 1 gives kValueInt. If that fails it scans every
   * constant, and an unmatched code such as 5 ends in null.
   */
  public static ValueType swigToEnum(int swigValue) {
    ValueType[] swigValues = ValueType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue]; 
    for (ValueType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue)
        return swigEnum; 
    } 
    a_2.k(LogUtils.buildKey(ValueType.class, "No enum ", " with value ", swigValue));
    return null;
  }
  
  /**
   * Constants declared without arguments use this constructor, so codes run in declaration order:
   * kValueFloat 0, kValueInt 1, kValueString 2.
   */
  private ValueType() {
    int next = ValueType.SwigNext.getNext();
    ValueType.SwigNext.setNext(next + 1);
    this.swigValue = next;
  }
  
  private ValueType(int swigValue) {
    this.swigValue = swigValue;
    ValueType.SwigNext.setNext(swigValue + 1);
  }
  
  private ValueType(ValueType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    ValueType.SwigNext.setNext(this.swigValue + 1);
  }
  
  public static class SwigNext {
    private static int next;
    
    private SwigNext() {}
    
    public static int getNext() {
      return next;
    }
    
    public static void setNext(int next) {
      SwigNext.next = next;
    }
  }
}
