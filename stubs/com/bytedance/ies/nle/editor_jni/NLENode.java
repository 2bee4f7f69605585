// Stand-in for the NLE SDK's wrapper of its native node, the base of the editing model (the engine is not
// rebuilt). A node's fields, children and extras live in jnistub.NativeHeap under the pointer the wrapper holds,
// so every wrapper of the same node sees the same values.
package com.bytedance.ies.nle.editor_jni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import jnistub.NativeHeap;

public class NLENode {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NLENode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    if (cPtr != 0 && !(get("uuid") instanceof String)) set("uuid", UUID.randomUUID().toString());
  }

  public NLENode() {
    this(alloc("NLENode"), true);
  }

  public static long getCPtr(NLENode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    swigCMemOwn = false;
    swigCPtr = 0;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public static NLENode dynamicCast(NLENode node) {
    return node;
  }

  /** A deep copy under a new id, as the engine's clone() gives. */
  public NLENode clone() {
    return new NLENode(NativeHeap.copy(swigCPtr), true);
  }

  /** Copies this node's fields into target; withId also copies the id. */
  public void cloneToNode(NLENode target, boolean withId) {
    String id = withId ? getUUID() : target.getUUID();
    target.obj().fields.putAll(NativeHeap.obj(NativeHeap.copy(swigCPtr)).fields);
    target.set("uuid", id);
  }

  /** A snapshot of the node as it stands now, with the same ids; later changes don't reach it. */
  public NLENode getStage() {
    return new NLENode(NativeHeap.copy(swigCPtr, false), true);
  }

  /** A fingerprint of the node's content: equal for nodes that hold the same. */
  public String getStringId() {
    return UUID.nameUUIDFromBytes(NativeHeap.toJson(swigCPtr).getBytes()).toString();
  }

  public String getUUID() {
    return getStr("uuid");
  }

  public String getName() {
    return getStr("name");
  }

  public void setName(String value) {
    set("name", value);
  }

  public long getId() {
    return swigCPtr;
  }

  public String getExtra(String key) {
    String v = extras().get(key);
    return v == null ? "" : v;
  }

  public void setExtra(String key, String value) {
    extras().put(key, value);
  }

  public boolean hasExtra(String key) {
    return extras().containsKey(key);
  }

  public void removeExtraWithKey(String key) {
    extras().remove(key);
  }

  public String getTransientExtra(String key) {
    Object v = obj().transients.get(key);
    return v == null ? "" : (String) v;
  }

  public void setTransientExtra(String key, String value) {
    obj().transients.put(key, value);
  }

  public void clearExtra() {
    extras().clear();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof NLENode && ((NLENode) other).swigCPtr == swigCPtr;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(swigCPtr);
  }

  // The node's storage, for the model classes of this package.

  protected static long alloc(String type) {
    return NativeHeap.alloc(type);
  }

  NativeHeap.Obj obj() {
    return NativeHeap.obj(swigCPtr);
  }

  @SuppressWarnings("unchecked")
  private Map<String, String> extras() {
    NativeHeap.Obj o = obj();
    synchronized (o) {
      return (Map<String, String>) o.fields.computeIfAbsent("extras", k -> new TreeMap<String, String>());
    }
  }

  protected Object get(String key) {
    return NativeHeap.get(swigCPtr, key);
  }

  protected void set(String key, Object value) {
    NativeHeap.put(swigCPtr, key, value);
  }

  protected long getLong(String key) {
    return NativeHeap.j(get(key));
  }

  protected int getInt(String key) {
    return NativeHeap.i(get(key));
  }

  protected float getFloat(String key) {
    return NativeHeap.f(get(key));
  }

  protected float getFloat(String key, float fallback) {
    return get(key) == null ? fallback : getFloat(key);
  }

  protected double getDouble(String key) {
    return NativeHeap.d(get(key));
  }

  protected boolean getBool(String key) {
    return NativeHeap.z(get(key));
  }

  protected String getStr(String key) {
    return NativeHeap.s(get(key));
  }

  /** The pointer of a child node, or 0. */
  protected long node(String key) {
    return NativeHeap.ptr(get(key));
  }

  protected void setNode(String key, NLENode value) {
    set(key, value == null ? null : getCPtr(value));
  }

  @SuppressWarnings("unchecked")
  protected List<Object> children(String key) {
    NativeHeap.Obj o = obj();
    synchronized (o) {
      return (List<Object>) o.fields.computeIfAbsent(key, k -> new ArrayList<Object>());
    }
  }

  /** A new vector holding the children, as the engine's getters return a copy. */
  protected long nodes(String key) {
    return NativeHeap.newList("vector", new ArrayList<>(children(key)));
  }

  protected void addNode(String key, NLENode value) {
    children(key).add(getCPtr(value));
  }

  protected boolean removeNode(String key, NLENode value) {
    return children(key).remove((Object) getCPtr(value));
  }

  protected void clearNodes(String key) {
    children(key).clear();
  }

  /** A wrapper of the node's own class when that is a declared, else one of declared. */
  protected static <T extends NLENode> T wrap(long p, Class<T> declared) {
    try {
      Class<?> type = Class.forName(NLENode.class.getPackage().getName() + "." + NativeHeap.obj(p).type);
      Class<?> cls = declared.isAssignableFrom(type) ? type : declared;
      return declared.cast(cls.getConstructor(long.class, boolean.class).newInstance(p, true));
    } catch (ReflectiveOperationException | RuntimeException e) {
      throw new IllegalStateException("no node at " + p, e);
    }
  }

  /** The resource nodes under root, each once, in the order they are reached. */
  protected static List<NLEResourceNode> resources(NLENode root) {
    java.util.LinkedHashSet<Long> seen = new java.util.LinkedHashSet<>();
    List<NLEResourceNode> out = new ArrayList<>();
    collect(getCPtr(root), seen, out);
    return out;
  }

  private static void collect(Object v, java.util.Set<Long> seen, List<NLEResourceNode> out) {
    if (v instanceof List) {
      for (Object e : (List<?>) v) collect(e, seen, out);
    } else if (NativeHeap.isPointer(v) && seen.add((Long) v)) {
      NativeHeap.Obj o = NativeHeap.obj((Long) v);
      if (isA((Long) v, NLEResourceNode.class)) out.add(wrap((Long) v, NLEResourceNode.class));
      for (Object f : new ArrayList<>(o.fields.values())) collect(f, seen, out);
    }
  }

  /** The node's pointer if its native type is cls or a subclass of it, else 0. */
  protected static long castPointer(NLENode node, Class<?> cls) {
    long p = getCPtr(node);
    return isA(p, cls) ? p : 0;
  }

  private static boolean isA(long p, Class<?> cls) {
    NativeHeap.Obj o = NativeHeap.obj(p);
    if (o == null) return false;
    try {
      return cls.isAssignableFrom(Class.forName(NLENode.class.getPackage().getName() + "." + o.type));
    } catch (ClassNotFoundException e) {
      return false;
    }
  }
}
