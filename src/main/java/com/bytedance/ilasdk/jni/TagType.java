/*
 * Lists the tag kinds with fixed integer codes, which cross to native code as plain ints.
 * swigValue gives a constant's code, and swigToEnum maps a code back to its constant.
 */
package com.bytedance.ilasdk.jni;

public enum TagType {
  kTagTypeAll(0),
  kTagTypeC1(1),
  kTagTypeRelation(2),
  kTagTypeC300(3),
  kTagTypeC3(4),
  kTagTypeVideoCls(5);

  public final int swigValue() {
    return swigValue;
  }

  public static TagType swigToEnum(int swigValue) {
    TagType[] swigValues = TagType.class.getEnumConstants();
    // Fast path: each code here equals its declaration position, so swigToEnum(3) reads
    // swigValues[3], kTagTypeC300, whose code is 3. Otherwise a linear scan runs, and an unknown
    // code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TagType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TagType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TagType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TagType(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter past this code, so after kTagTypeVideoCls(5) the value of next is 6.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TagType(TagType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {
    }
  }
}
