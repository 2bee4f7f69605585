// Stand-in for the camera SDK's system-resource manager (the vendor CPU boost is not rebuilt): it hands each action
// to its strategy.
package com.ss.android.ttvecamera.systemresmanager;

import android.content.Context;

public class TESystemResManager {
  public enum ActionType { BOOST_CPU, RESTORE_CPU }

  public static class Action {
    public final ActionType type;
    public final long timeoutMs;

    public Action(ActionType type) { this(type, 0); }

    public Action(ActionType type, long timeoutMs) {
      this.type = type;
      this.timeoutMs = timeoutMs;
    }
  }

  private TEVBoostStrategy strategy;

  public void setStrategy(TEVBoostStrategy strategy) { this.strategy = strategy; }

  public void initStrategy(Context context) {
    if (strategy != null) strategy.init(context);
  }

  public void startAction(Action action) {
    if (strategy != null) strategy.apply(action);
  }
}
