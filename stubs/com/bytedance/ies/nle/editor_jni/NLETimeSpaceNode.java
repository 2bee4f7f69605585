// Stand-in for the NLE SDK's wrapper of its native node placed in time (start, end, layer) (the engine is not
// rebuilt): the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLETimeSpaceNode extends NLENode {
  public NLETimeSpaceNode(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLETimeSpaceNode() {
    this(alloc("NLETimeSpaceNode"), true);
  }

  public static long getCPtr(NLETimeSpaceNode obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLETimeSpaceNode dynamicCast(NLENode node) {
    long p = castPointer(node, NLETimeSpaceNode.class);
    return p == 0 ? null : new NLETimeSpaceNode(p, true);
  }

  public long getStartTime() {
    return getLong("startTime");
  }

  public void setStartTime(long value) {
    set("startTime", value);
  }

  public long getEndTime() {
    return getLong("endTime");
  }

  public void setEndTime(long value) {
    set("endTime", value);
  }

  public int getLayer() {
    return getInt("layer");
  }

  public void setLayer(int value) {
    set("layer", value);
  }

  /** end - start for a slot or a filter; the model and tracks override it with their content's length. */
  public long getDuration() {
    return getEndTime() - getStartTime();
  }

  public void setDuration(long value) {
    setEndTime(getStartTime() + value);
  }
}
