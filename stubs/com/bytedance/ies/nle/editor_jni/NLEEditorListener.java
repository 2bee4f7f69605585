// Stand-in for the NLE SDK's editor listener (a SWIG director): NLEEditor calls onChanged after every change it
// makes to its model (commit, undo, redo, restore).
package com.bytedance.ies.nle.editor_jni;

public class NLEEditorListener {
  public void onChanged() {
  }

  /** Frees the director's native peer; the stand-in holds none. */
  public synchronized void delete() {
  }
}
