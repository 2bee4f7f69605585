// Stand-in for the VE SDK's editor-info store (the native info table is not rebuilt): values kept under their keys.
package com.ss.android.ttve.editorInfo;

import java.util.concurrent.ConcurrentHashMap;

public class TEEditorInfo {
  private static final ConcurrentHashMap<String, Object> infos = new ConcurrentHashMap<>();

  public static void addInfo(String key, long value) {
    infos.put(key, value);
  }
}
