// Stand-in for the effect SDK's file resource finder (the effect engine is not rebuilt): it keeps the folder
// the effect models are looked up in.
package com.bef.effectsdk;

public class FileResourceFinder {
  private final String root;

  public FileResourceFinder(String root) {
    this.root = root;
  }
}
