// Stand-in for the VE SDK's transition filter parameters (the renderer is not rebuilt); the template layer only
// hands them on.
package com.ss.android.vesdk.filterparam;

public class VETransitionFilterParam {
}
