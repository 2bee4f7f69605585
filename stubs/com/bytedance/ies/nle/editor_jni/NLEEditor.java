// Stand-in for the NLE SDK's editor (the engine is not rebuilt): it holds the editing model, keeps a snapshot
// of it at every commit (a branch of commits) and at every done() (the undo steps), and tells its consumers
// after each change. store() and restore() write and read the model as JSON (jnistub.NativeHeap's form).
package com.bytedance.ies.nle.editor_jni;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jnistub.NativeHeap;

public class NLEEditor {
  private NLEModel model = new NLEModel();
  private final NLEBranch branch = new NLEBranch();
  private final List<NLECommit> commits = new ArrayList<>();
  private final List<Long> doneStates = new ArrayList<>();
  private int doneIndex = -1;
  private final List<NLEEditorListener> consumers = new CopyOnWriteArrayList<>();

  /** A new wrapper of the live model on each call, as the SDK's: deleting it leaves the model. */
  public NLEModel getModel() {
    return new NLEModel(NLEModel.getCPtr(model), false);
  }

  public void setModel(NLEModel value) {
    model = value;
    changed();
  }

  public NLEBranch getBranch() {
    return branch;
  }

  /** Saves the model's state as the branch's new head and tells the consumers. */
  public boolean commit() {
    NLECommit c = new NLECommit();
    c.set("model", NativeHeap.copy(NLEModel.getCPtr(model), false));
    commits.add(c);
    branch.setHead(c);
    changed();
    return true;
  }

  /** Marks the model's state as one undo step; later steps that were undone are dropped. */
  public void done() {
    while (doneStates.size() > doneIndex + 1) doneStates.remove(doneStates.size() - 1);
    doneStates.add(NativeHeap.copy(NLEModel.getCPtr(model), false));
    doneIndex = doneStates.size() - 1;
  }

  public boolean canUndo() {
    return doneIndex > 0;
  }

  public boolean canRedo() {
    return doneIndex < doneStates.size() - 1;
  }

  public boolean undo() {
    if (!canUndo()) return false;
    load(doneStates.get(--doneIndex));
    return true;
  }

  public boolean redo() {
    if (!canRedo()) return false;
    load(doneStates.get(++doneIndex));
    return true;
  }

  /** Back to the state of the commit with that id. */
  public boolean goTo(String commitId) {
    for (NLECommit c : commits) {
      if (c.getUUID().equals(commitId)) {
        load(c.getLong("model"));
        branch.setHead(c);
        return true;
      }
    }
    return false;
  }

  /** Drops what changed since the last commit. */
  public void resetHead() {
    NLECommit head = branch.getHead();
    if (head != null) load(head.getLong("model"));
  }

  public String store() {
    return NativeHeap.toJson(NLEModel.getCPtr(model));
  }

  public NLEError restore(String json) {
    long p;
    try {
      p = NativeHeap.fromJson(json);
    } catch (RuntimeException e) {
      return NLEError.FAILED;
    }
    if (p == 0 || !"NLEModel".equals(NativeHeap.obj(p).type)) return NLEError.FAILED;
    load(p);
    return NLEError.SUCCESS;
  }

  public VecNLEResourceNodeSPtr getAllResources() {
    return model.getAllResources();
  }

  public void addConsumer(NLEEditorListener listener) {
    consumers.add(listener);
  }

  public void removeConsumer(NLEEditorListener listener) {
    consumers.remove(listener);
  }

  public void delete() {
    consumers.clear();
  }

  /** Puts a copy of the saved state into the live model, which keeps its pointer, as do the nodes it still holds. */
  private void load(long state) {
    NativeHeap.restore(NLEModel.getCPtr(model), state);
    changed();
  }

  private void changed() {
    for (NLEEditorListener l : consumers) l.onChanged();
  }
}
