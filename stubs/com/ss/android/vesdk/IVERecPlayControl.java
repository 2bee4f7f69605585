// Stands in for the VE SDK's recorder pre-play control, one of the recorder business modules.
package com.ss.android.vesdk;

public interface IVERecPlayControl {
}
