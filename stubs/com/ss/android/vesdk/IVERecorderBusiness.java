// Stands in for the VE SDK's recorder business modules, which the recorder loads by reflection when present.
package com.ss.android.vesdk;

public interface IVERecorderBusiness {
  IVERecModelControl getModelControl();

  IVERecPlayControl getPlayControl();

  void release();
}
