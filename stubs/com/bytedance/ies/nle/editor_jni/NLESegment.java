// Stand-in for the NLE SDK's wrapper of its native segment, what a slot shows or plays (the engine is not rebuilt):
// the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLESegment extends NLENode {
  public NLESegment(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegment() {
    this(alloc("NLESegment"), true);
  }

  public static long getCPtr(NLESegment obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLESegment dynamicCast(NLENode node) {
    long p = castPointer(node, NLESegment.class);
    return p == 0 ? null : new NLESegment(p, true);
  }

  public NLEResType getType() {
    return NLEResType.swigToEnum(getInt("type"));
  }

  public void setType(NLEResType value) {
    set("type", value.swigValue());
  }

  /** The segment's main resource (the media file, effect or filter package). */
  public NLEResourceNode getResource() {
    long p = node("resource");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  /** The segment's own length; 0 for segments that take their slot's. */
  public long getDuration() {
    return getLong("duration");
  }
}
