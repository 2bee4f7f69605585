// Stand-in for the NLE SDK's wrapper of its native resource node (a media file or an effect package) (the engine is
// not rebuilt): the fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

/**
 * Reads and writes the resource's fields by key in jnistub.NativeHeap under the wrapped pointer;
 * type and tag are stored as their swigValue ints, and swigToEnum throws on an int it does not
 * know.
 */
public class NLEResourceNode extends NLENode {
  public NLEResourceNode(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEResourceNode() {
    this(alloc("NLEResourceNode"), true);
  }

  public static long getCPtr(NLEResourceNode obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEResourceNode dynamicCast(NLENode node) {
    long p = castPointer(node, NLEResourceNode.class);
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public String getResourceFile() {
    return getStr("resourceFile");
  }

  public void setResourceFile(String value) {
    set("resourceFile", value);
  }

  public boolean hasResourceFile() {
    Object file = get("resourceFile");
    return file != null && !file.toString().isEmpty();
  }

  public String getResourceId() {
    return getStr("resourceId");
  }

  public void setResourceId(String value) {
    set("resourceId", value);
  }

  public String getResourceName() {
    return getStr("resourceName");
  }

  public void setResourceName(String value) {
    set("resourceName", value);
  }

  public long getDuration() {
    return getLong("duration");
  }

  public void setDuration(long value) {
    set("duration", value);
  }

  public long getWidth() {
    return getLong("width");
  }

  public void setWidth(long value) {
    set("width", value);
  }

  public long getHeight() {
    return getLong("height");
  }

  public void setHeight(long value) {
    set("height", value);
  }

  public NLEResType getResourceType() {
    return NLEResType.swigToEnum(getInt("resourceType"));
  }

  public void setResourceType(NLEResType value) {
    set("resourceType", value.swigValue());
  }

  public NLEResTag getResourceTag() {
    return NLEResTag.swigToEnum(getInt("resourceTag"));
  }

  public void setResourceTag(NLEResTag value) {
    set("resourceTag", value.swigValue());
  }
}
