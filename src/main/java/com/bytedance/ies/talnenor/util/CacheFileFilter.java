/*
 * A FileFilter whose test is chosen by filterType. Values 0 and 1 delegate to two different
 * isImageFile helpers. Any other value accepts only names ending in .remux.mp4 or .pcm.decoding,
 * matched case-sensitively because ignoreCase is false.
 */
package com.bytedance.ies.talnenor.util;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.StringsKt;

public final class CacheFileFilter implements FileFilter {
  public final int filterType;

  public CacheFileFilter(int filterType) {
    this.filterType = filterType;
  }

  @Override
  public final boolean accept(File file) {
    switch (filterType) {
      case 0:
        return FileUtils.isImageFile(file);
      case 1:
        return com.volcengine.ck.smart.FileUtils.isImageFile(file);
      default:
        String name = file.getName();
        // Calling getClass() here only forces a null check on the name before endsWith is used.
        name.getClass();
        if (!StringsKt.endsWith(name, ".remux.mp4", false)) {
          String name2 = file.getName();
          name2.getClass();
          if (!StringsKt.endsWith(name2, ".pcm.decoding", false)) {
            return false;
          }
        }
        return true;
    }
  }
}
