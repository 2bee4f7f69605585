// Stands in for the VE SDK's recorder model control, one of the recorder business modules.
package com.ss.android.vesdk;

public interface IVERecModelControl {
  void disable();
}
