// Stand-in for the VE SDK's monitoring key-value list (the monitor that uploads it is not rebuilt): the pairs in the
// order they are added.
package com.ss.android.vesdk.keyvaluepair;

import java.util.ArrayList;
import java.util.List;

public class VEKeyValue {
  private final List<String[]> pairs = new ArrayList<>();

  public VEKeyValue add(String key, String value) {
    pairs.add(new String[] {key, value});
    return this;
  }

  public VEKeyValue add(String key, int value) {
    return add(key, String.valueOf(value));
  }

  public VEKeyValue add(String key, float value) {
    return add(key, String.valueOf(value));
  }

  /** The pairs as "key:value", comma-separated. */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (String[] p : pairs) sb.append(sb.length() == 0 ? "" : ",").append(p[0]).append(':').append(p[1]);
    return sb.toString();
  }
}
