// Stands in for the VE SDK's focus effect filter (the renderer is not rebuilt).
package com.ss.android.vesdk.filterparam;

public class VEFocusRunEffectFilter extends VEBaseFilterParam {
}
