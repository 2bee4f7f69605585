/*
 * Maps native log-level integers to Java constants, from LEVEL_VERBOSE at 0 through LEVEL_OFF at
 * 6, and back through swigValue.
 */
package com.volcengine.effectone.highlight_jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum HLLogLevel {
  LEVEL_VERBOSE(0),
  LEVEL_DEBUG(1),
  LEVEL_INFO(2),
  LEVEL_WARNING(3),
  LEVEL_ERROR(4),
  LEVEL_ASSERT(5),
  LEVEL_OFF(6);

  private final int swigValue;

  public final int swigValue() {
    return this.swigValue;
  }

  /**
   * Tries the constant at position value first, which matches because each constant's number
   * equals its ordinal, so 3 yields LEVEL_WARNING directly. Otherwise it scans all constants. For
   * an unmatched value such as 7 it hands a message naming the value to a_2.k, and returns null if
   * that call returns.
   */
  public static HLLogLevel swigToEnum(int value) {
    HLLogLevel[] levels = HLLogLevel.class.getEnumConstants();
    if (value < levels.length && value >= 0 && levels[value].swigValue == value) {
      return levels[value];
    } else {
      HLLogLevel[] array = levels;
      int length = levels.length;

      for(int index = 0; index < length; ++index) {
        HLLogLevel level = array[index];
        if (level.swigValue == value) {
          return level;
        }
      }

      a_2.k(LogUtils.buildKey(HLLogLevel.class, "No enum ", " with value ", value));
      return null;
    }
  }

  /**
   * Numbers a constant one past the last number assigned, as tracked in SwigNext. After the seven
   * explicit values, that counter holds 7.
   */
  private HLLogLevel() {
    int next = HLLogLevel.SwigNext.getNext();
    HLLogLevel.SwigNext.setNext(next + 1);
    this.swigValue = next;
  }

  private HLLogLevel(int swigValue) {
    this.swigValue = swigValue;
    HLLogLevel.SwigNext.setNext(swigValue + 1);
  }

  private HLLogLevel(HLLogLevel level) {
    this.swigValue = level.swigValue;
    HLLogLevel.SwigNext.setNext(this.swigValue + 1);
  }

  public static class SwigNext {
    private static int next;

    private SwigNext() {
    }

    public static int getNext() {
      return next;
    }

    public static void setNext(int next) {
      SwigNext.next = next;
    }
  }
}
